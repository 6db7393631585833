// Stand-in for the Facebook SDK's GraphRequestAsyncTask: handle of a request run by GraphRequest.executeAsync.
package com.facebook;

public final class GraphRequestAsyncTask {
}
