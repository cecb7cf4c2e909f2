/*
 * Shows a modal ProgressDialog on the main looper and tracks each one on the shared static stack
 * m_DialogStack, so the newest dialog is on top. The modalOnLoading overloads first call
 * modalOffLoading when a dialog is already tracked, then post a runnable that builds the dialog,
 * pushes its LoadingDialog and starts that object as an AsyncTask. The task's doInBackground polls
 * in 3-second steps and cancels the dialog once m_nTick reaches MAXIMUM_WAIT. modalOffLoading
 * dismisses the top entry or drains the whole stack, and onCancel removes a cancelled entry,
 * keeping the stack in step with what is on screen.
 */
package com.dallario.Module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.Timer;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

/**
 * Each instance is three things at once: the holder of one ProgressDialog, the AsyncTask that
 * times it out, and the OnCancelListener passed to ProgressDialog.show, so cancelling the dialog
 * calls back into the same object.
 */
public class LoadingDialog extends AsyncTask<Object, Integer, Integer> implements OnCancelListener {
	
	/**
	 * Shared by every instance and every static method; pushes happen inside the posted show
	 * runnables, while pops and removes happen in modalOffLoading and onCancel, so the top is the
	 * most recently shown dialog still tracked.
	 */
	public static final Stack<LoadingDialog> m_DialogStack = new Stack<LoadingDialog>();
	
	/**
	 * Timeout in milliseconds compared against m_nTick; it is static and mutable, so a value set
	 * by the five-argument modalOnLoading stays in force for every dialog shown afterwards by any
	 * overload.
	 */
	public static int MAXIMUM_WAIT = 35000; //35s
	
	/**
	 * The listener is stored for onCancel to forward to; it may be null, since the two-argument
	 * modalOnLoading passes null down.
	 */
	public LoadingDialog(OnCancelListener listener)
	{
		this.listener = listener;
	}
	
	public OnCancelListener listener = null;
	/**
	 * Set when the show runnable creates the dialog and set back to null after a dismissal in
	 * modalOffLoading or a timeout cancel in doInBackground, so null means this entry no longer
	 * owns a visible dialog.
	 */
	public ProgressDialog m_hDialog = null;
	/**
	 * Milliseconds counted by doInBackground in steps of 3000; it only grows, and the instance is
	 * never reused for a second dialog.
	 */
	public int m_nTick = 0;
	public Timer m_hTimer = null;
	
	/**
	 * Reads the stack through the ReflectionInvoker call keyed STACK_IS_EMPTY and combines that
	 * answer with integers parsed from StringDecryptor.decrypt results; the two-argument
	 * modalOnLoading uses the result to decide whether to tear down the current dialog first.
	 */
	public static boolean isLoading() throws Throwable {
		return (!(Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY,
				new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0])
				? Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0
				: Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1) ? true : false;
	}

	/**
	 * Forwards to the boolean overload with a flag parsed from a StringDecryptor.decrypt result,
	 * which picks between the drain-all path and the top-only path below.
	 */
	public static boolean modalOffLoading()
	{
		return modalOffLoading(Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1);
	}
	
	public static boolean modalOffLoading(boolean disable_all)
	{
		try {
			// An empty stack returns straight away, before any logging or Handler creation.
			if((Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY,
					new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0])) {
				return Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? true : false;
			}
			boolean bLoading = Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1;
			String tag = StringDecryptor.decrypt(new byte[]{}, 2124791265, 1639145083, -582691636, false);
			String message = StringDecryptor.decrypt(new byte[]{}, 1581524392, -153313205, 1823025814, false);
			Object[] logArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(994968646, -236170809, new byte[]{63}, -512352708, 601496156, false)) <= 3 ? 2 : 3];
			logArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = tag;
			logArgs[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0] = message;
			ReflectionInvoker.invoke(null, ReflectionInvoker.LOG_MESSAGE, logArgs);
			// Dismissal must run on the thread that owns the dialog, so every dismiss below goes
			// through this main-looper Handler instead of being called directly.
			final Handler handler = new Handler((Looper) ReflectionInvoker.invoke(null, ReflectionInvoker.GET_MAIN_LOOPER,
					new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0]));
			// Drain path: entries are popped on the calling thread at once, while each dismiss
			// runs later on the main looper, so the stack is already empty before the dialogs
			// leave the screen.
			if(disable_all) {
				try {
					if(!m_DialogStack.isEmpty()) {
						// pops until the stack runs empty and throws
						while(true) {
							// Each popped dialog is captured in its own final local, so every
							// posted lambda dismisses the entry it was made for.
							final LoadingDialog dialog = m_DialogStack.pop();
							// A null entry ends the loop early and leaves any entries below it on
							// the stack.
							if(dialog == null) break;
							if(dialog.m_hDialog != null && dialog.m_hDialog.isShowing()) {
								handler.post(() -> {
									try {
										try {
											dialog.m_hDialog.dismiss();
										} catch(Exception e) {
											Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
											args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
											ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
										}
										// Cleared even when dismiss threw, so a pending
										// doInBackground loop sees null and stops waiting.
										dialog.m_hDialog = null;
									} catch(Throwable thrown) {
										throw rethrow(thrown);
									}
								});
							}
						}
					}
				} catch(EmptyStackException e) {
					// The EmptyStackException is the normal way the drain loop ends; routing it to
					// HANDLE_EXCEPTION only reports it.
					Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
					args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
					ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
				}
				return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
			}
			// Top-only path: the top entry is read through STACK_PEEK, its dialog is dismissed if
			// showing, and the entry is then popped.
			if(!(Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY, new Object[0])) {
				final LoadingDialog dialog = (LoadingDialog) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_PEEK, new Object[0]);
				if(dialog != null) {
					if(dialog.m_hDialog != null && (Boolean) ReflectionInvoker.invoke(dialog.m_hDialog, ReflectionInvoker.DIALOG_IS_SHOWING, new Object[0])) {
						Runnable dismiss = () -> {
							try {
								try {
									dialog.m_hDialog.dismiss();
								} catch(Exception e) {
									Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
									args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
									ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
								}
								dialog.m_hDialog = null;
							} catch(Throwable thrown) {
								throw rethrow(thrown);
							}
						};
						ReflectionInvoker.invoke(handler, ReflectionInvoker.HANDLER_POST, new Object[]{dismiss});
					}
					// The pop happens whether or not the dialog was showing, so an entry whose
					// dialog was already gone is still discarded; the emptiness check guards the
					// pop.
					if(!(Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY, new Object[0])) {
						ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_POP, new Object[0]);
					}
					// Returns true whenever a non-null top entry was handled; a null top entry
					// falls through to bLoading instead.
					return true;
				}
			}
			return bLoading;
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Convenience form: tears down any current dialog, then shows a new one through the
	 * four-argument overload with a null listener. Exceptions from either step go to
	 * HANDLE_EXCEPTION rather than propagating, so the new dialog is still attempted after a
	 * failed teardown.
	 */
	public static boolean modalOnLoading(final Context context, final CharSequence message) throws Throwable
	{
		try {
			if(isLoading()) {
				modalOffLoading();
			}
		} catch(Exception e) {
			Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
			args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
			ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
		}
		try {
			modalOnLoading(context, message, Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1, null);
		} catch(Exception e) {
			Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
			args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
			ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
		}
		return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
	}
	
	/**
	 * Returns right after posting; the dialog is created, pushed and started later on the main
	 * looper, so an isLoading call straight after this may not see the new entry yet.
	 */
	public static boolean modalOnLoading(final Context context, final CharSequence message, final boolean cancelable, final OnCancelListener listener) throws Throwable
	{
		if(!(Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY,
				new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0])) {
			modalOffLoading(Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0);
		}
		
		final Handler handler = new Handler((Looper) ReflectionInvoker.invoke(null, ReflectionInvoker.GET_MAIN_LOOPER,
				new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0]));
		Runnable show = () -> {
			try {
				try {
					// The new LoadingDialog is both the ProgressDialog's cancel listener and the
					// AsyncTask, which ties cancellation and timeout to the same m_hDialog.
					final LoadingDialog dialog = new LoadingDialog(listener);
					final ProgressDialog progressDialog = dialog.m_hDialog = ProgressDialog.show(context,
							StringDecryptor.decrypt(new byte[0], -1118851026, -1390841169, 1118759408, -892057901, false), message,
							Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0,
							cancelable, dialog);
					// Pushed only after ProgressDialog.show returned, so a failed show leaves
					// nothing on the stack; the catch below reports that failure.
					m_DialogStack.push(dialog);
					Object[] params = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
					params[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = dialog;
					// Runs on the thread-pool executor so this dialog's timeout polling does not
					// wait behind other AsyncTasks; the array holding the dialog is ignored by
					// doInBackground.
					dialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
					
					// The key listener decides for back and search whether the key is consumed,
					// and for every other key returns a separate flag, each parsed from a
					// StringDecryptor.decrypt result.
					progressDialog.setOnKeyListener((dialog1, keyCode, event) -> {
						switch(keyCode) {
							case KeyEvent.KEYCODE_BACK:
								return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
							case KeyEvent.KEYCODE_SEARCH:
								return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
						}
						return Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? true : false;
					});
					
				} catch(Exception e) {
					Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
					args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
					ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
				}
			} catch(Throwable thrown) {
				throw rethrow(thrown);
			}
		};
		Object[] postArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
		postArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = show;
		ReflectionInvoker.invoke(handler, ReflectionInvoker.HANDLER_POST, postArgs);
		return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
	}
	
	/**
	 * Same as the four-argument overload except that it also resets the timeout before posting the
	 * show runnable.
	 */
	public static boolean modalOnLoading(final Context context, final CharSequence message, final int            maximum_wait, final boolean cancelable, final OnCancelListener listener) throws Throwable
	{
		if(!(Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_IS_EMPTY,
				new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0])) {
			modalOffLoading(Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0);
		}
		
		// maximum_wait is taken in seconds: 20 becomes 20000 ms, while 10 or less keeps the
		// current MAXIMUM_WAIT; values above 2147483 overflow int when multiplied.
		MAXIMUM_WAIT = (maximum_wait > 10 ? maximum_wait * 1000 : MAXIMUM_WAIT);
		
		final Handler handler = new Handler((Looper) ReflectionInvoker.invoke(null, ReflectionInvoker.GET_MAIN_LOOPER,
				new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0]));
		Runnable show = () -> {
			try {
				try {
					final LoadingDialog dialog = new LoadingDialog(listener);
					final ProgressDialog progressDialog = dialog.m_hDialog = ProgressDialog.show(context,
							StringDecryptor.decrypt(new byte[0], -1118851026, -1390841169, 1118759408, -892057901, false), message,
							Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0,
							cancelable, dialog);
					m_DialogStack.push(dialog);
					Object[] params = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
					params[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = dialog;
					dialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
					
					progressDialog.setOnKeyListener((dialog1, keyCode, event) -> {
						switch(keyCode) {
							case KeyEvent.KEYCODE_BACK:
								return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
							case KeyEvent.KEYCODE_SEARCH:
								return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
						}
						return Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? true : false;
					});
					
				} catch(Exception e) {
					Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
					args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
					ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
				}
			} catch(Throwable thrown) {
				throw rethrow(thrown);
			}
		};
		Object[] postArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
		postArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = show;
		ReflectionInvoker.invoke(handler, ReflectionInvoker.HANDLER_POST, postArgs);
		return Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? true : false;
	}
	
	@Override
	public Integer doInBackground(Object... params) {
		try {
			while(true) {
				try {
					// Exits the wait as soon as m_hDialog is null or not showing, so a dialog
					// dismissed elsewhere ends polling within one 3-second step.
					if(m_nTick < MAXIMUM_WAIT && m_hDialog != null && m_hDialog.isShowing()) {
						m_nTick += 3000;
						Thread.sleep(3000);
						continue;
					}
					// When m_hDialog was set to null elsewhere, this isShowing call throws, and
					// the catch below skips the timeout cancel.
					Log.e(StringDecryptor.decrypt(new byte[]{}, 2124791265, 1639145083, -582691636, false),
							StringDecryptor.decrypt(-862268745, -263747501, -1006051462, new byte[]{}, false) + m_hDialog.isShowing());
					if(m_hDialog.isShowing()) {
						if(m_nTick >= MAXIMUM_WAIT) {
							// cancel, unlike dismiss, fires onCancel on this object, which
							// forwards to the listener and removes this entry from m_DialogStack.
							m_hDialog.cancel();
							m_hDialog = null;
						}
					}
				} catch(Exception e) {
					// the dialog may already be gone
				}
				
				// The while loop only repeats through continue; every path that leaves the wait
				// reaches this return on its first pass.
				int result = Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0;
				Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
				args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = result;
				return (Integer) ReflectionInvoker.invoke(null, ReflectionInvoker.INTEGER_VALUE_OF, args);
			}
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	@Override
	public void onProgressUpdate(Integer... values) {
		
	}
	
	@Override
	public void onPostExecute(Integer result) {
		
	}
	
	/**
	 * Tries Toast.makeText directly first; on a RuntimeException, such as a call from a thread
	 * without a Looper, it retries on the UI thread, but only when the context is an Activity,
	 * otherwise the toast is dropped.
	 */
	public static void toast(final Context context, final String message) throws Throwable {
		try {
			Toast.makeText(context, message,
					Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0).show();
		} catch(RuntimeException e) {
			if(context instanceof Activity) {
				// Builds the same toast on the UI thread through the ReflectionInvoker calls keyed
				// TOAST_MAKE_TEXT and TOAST_SHOW, with the duration again parsed from a
				// StringDecryptor.decrypt result.
				Runnable show = () -> {
					try {
						int duration = Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0;
						Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(new byte[]{-117}, -1377689247, 1430301928, false)) > 2 ? 3 : 2];
						args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = context;
						args[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0] = message;
						args[Integer.parseInt(StringDecryptor.decrypt(994968646, -236170809, new byte[]{63}, -512352708, 601496156, false)) <= 1 ? 1 : 2] = duration;
						Toast toast = (Toast) ReflectionInvoker.invoke(null, ReflectionInvoker.TOAST_MAKE_TEXT, args);
						ReflectionInvoker.invoke(toast, ReflectionInvoker.TOAST_SHOW,
								new Object[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0]);
					} catch(Throwable thrown) {
						throw rethrow(thrown);
					}
				};
				Object[] postArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
				postArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = show;
				ReflectionInvoker.invoke((Activity)context, ReflectionInvoker.RUN_ON_UI_THREAD, postArgs);
			}
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			try {
				if(listener != null) {
					listener.onCancel(dialog);
				}
				if(m_hDialog != null && m_hDialog.isShowing()) {
					m_hDialog.dismiss();
				}
			} catch(Exception e) {
				Object[] args = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
				args[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = e;
				ReflectionInvoker.invoke(null, ReflectionInvoker.HANDLE_EXCEPTION, args);
			}
			// Removing this entry keeps a cancelled dialog from staying on the stack, where
			// modalOffLoading would later pop it instead of a live one; the contains check means
			// an entry already popped is left alone.
			Object[] containsArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
			containsArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = this;
			if((Boolean) ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_CONTAINS, containsArgs)) {
				Object[] removeArgs = new Object[Integer.parseInt(StringDecryptor.decrypt(1062262281, new byte[]{-34}, 749999325, -989875758, 1162302426, false)) > 0 ? 1 : 0];
				removeArgs[Integer.parseInt(StringDecryptor.decrypt(2733870, -1748061471, new byte[]{118}, -1731635891, false)) > 1 ? 1 : 0] = this;
				ReflectionInvoker.invoke(m_DialogStack, ReflectionInvoker.STACK_REMOVE, removeArgs);
			}
		} catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is never checked at run time, so the original Throwable
		// propagates unchanged; the RuntimeException return type only lets callers write throw
		// rethrow(thrown) to satisfy the compiler.
		throw (T) thrown;
	}
	
}
