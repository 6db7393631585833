// Stand-in for the Facebook SDK's CallbackManager: stand-in results are posted directly, so it has no activity results to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			// Always false here; the real manager returns true for results it handles.
			return (requestCode, resultCode, data) -> false;
		}
	}
}
