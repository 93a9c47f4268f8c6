package io.nn.neun;

import android.os.AsyncTask;

/**
 * An AsyncTask without progress: doInBackground(P...) runs off the main thread, onPostExecute(R)
 * on it.
 */
public abstract class BackgroundTask<P, R> extends AsyncTask<P, Void, R> {
}
