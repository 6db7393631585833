// Stand-in for Google+'s People API: the current person is the stand-in Google account, while the client is connected.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class People {
	public Person getCurrentPerson(GoogleApiClient client) {
		return client.isConnected() ? new Person() : null;
	}
}
