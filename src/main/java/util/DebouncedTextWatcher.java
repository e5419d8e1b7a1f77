/*
 * Debounces text edits. Each afterTextChanged cancels any pending task and starts a new AsyncTask
 * that sleeps 250 ms in the background. The task then hands the same Editable to the subclass's
 * onDebouncedTextChanged on the UI thread. Edits that arrive less than 250 ms apart supersede each
 * other, and the last one is delivered.
 */
package util;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public abstract class DebouncedTextWatcher implements TextWatcher {

    public final long delayMillis = 250;

    public final String logTag = DebouncedTextWatcher.class.getName();

    public DebounceTask debounceTask = null;

    public DebouncedTextWatcher() {
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public DebouncedTextWatcher(int ignored) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignored
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // ignored
    }

    @Override
    public final void afterTextChanged(Editable s) {
        synchronized (this) {
            if (debounceTask != null) {
                // cancel(true) interrupts the sleeping task, and a cancelled AsyncTask runs
                // onCancelled instead of onPostExecute, so the superseded edit is never delivered.
                debounceTask.cancel(true);
                debounceTask = null;
            }

            debounceTask = new DebounceTask();
            debounceTask.execute(s);
        }
    }

    public abstract void onDebouncedTextChanged(Editable s);

    public final class DebounceTask extends AsyncTask<Editable, Integer, Editable> {

        @Override
        public final Editable doInBackground(Editable[] text) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Log.e(logTag, e.getMessage());
            }

            return text[0];
        }

        // this runs on the UI thread
        @Override
        public final void onPostExecute(Editable s) {
            super.onPostExecute(s);

            onDebouncedTextChanged(s);
        }
    }

}
