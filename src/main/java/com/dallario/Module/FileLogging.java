/*
 * Keeps one append-mode text log per day in an app log folder, writes timestamped lines to it,
 * reads a day's log back and prunes old files. Every method shares the static writer pw, the day
 * it is open for (currentFileDate), that file's path (currentFilePath) and the ioError flag. log
 * and getTodayLog call openLogFile first, which reuses the open writer while the day is unchanged
 * and otherwise closes it and opens that day's file. getDateLog and getDateLogFile do the same
 * through openDateLogFile for a given day, so the next log call switches the writer back to today.
 * deleteOldLog posts a sweep that removes folder entries other than the last fifteen days' logs.
 */
package com.dallario.Module;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.dallario.Util.CustomLog;
import com.dallario.Util.KisSharedPreference;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import unnamed.StringDecryptor;

public class FileLogging {
	/**
	 * Single writer shared by all methods; it is null before any file is opened or after a failed
	 * write, and log then gives up and sets ioError.
	 */
	public static PrintWriter pw = null;
	public static String currentFileDate = StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
	/**
	 * Path of the file last chosen by an open method; it is set before the writer is built, so the
	 * read methods can use it even if opening the writer failed.
	 */
	public static String currentFilePath = StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
	/**
	 * Set when creating the file or writing fails, or when log finds no writer; while it is true,
	 * every open call rebuilds the writer even for the same day.
	 */
	public static boolean ioError = false;

	public static boolean checkExistFile(Context context, String fileName) {
		// Builds the same path the open methods use: the folder, a fixed piece, the day name and a
		// fixed suffix; deleteOldLog passes formatted dates here.
		String filePath = getLogFolderPath(context) + StringDecryptor.decrypt(-859046523, -811588020, new byte[]{}, -945870276, false)
				+ fileName + StringDecryptor.decrypt(new byte[]{}, 124442121, 2020343990, false);
		return new File(filePath).exists();
	}

	private static void deleteFileOnExit(Context context, String fileName) {
		try {
			// No suffix is added because deleteOldLog passes full names taken from the folder
			// listing; the file is removed immediately.
			String filePath = getLogFolderPath(context) + StringDecryptor.decrypt(-859046523, -811588020, new byte[]{}, -945870276, false)
					+ fileName;
			new File(filePath).delete();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteOldLog(Context context) {
		try {
			// A no-argument Handler binds to the calling thread's Looper, so the sweep runs later
			// on that thread; on a thread without a Looper the constructor throws and the outer
			// catch only logs it.
			Handler mHandler = new Handler();
			mHandler.post(() -> {
				SimpleDateFormat logDate = new SimpleDateFormat(StringDecryptor.decrypt(new byte[]{}, -2098870609, 578626487, false), Locale.KOREA);
				Calendar cal = Calendar.getInstance();

				// The key includes today's date, so the flag set below stops later calls on the
				// same day, while a new day gets a fresh, unset key.
				String checkDeletePrefKey = StringDecryptor.decrypt(-1657903653, 956933076, new byte[]{}, -1194127214, false)
						+ logDate.format(new Date()).toString();
				boolean deletedToday;
				try {
					deletedToday = KisSharedPreference.getBoolean(context, checkDeletePrefKey, false);
				} catch (Throwable thrown) {
					throw new RuntimeException(thrown);
				}
				if (!deletedToday) {
					try {
						String logFolderPath = getLogFolderPath(context);
						File directory = new File(logFolderPath);
						if(directory.exists()) {
							File[] list = directory.listFiles();
							List<String> storageList = new ArrayList<>();
							if(list != null) {
								for(int i = 0; i < list.length; i++) {
									File item = list[i];
									storageList.add(item.getName());
								}

								List<String> logFileList = new ArrayList<>();

								// collect the log files of the last 15 days that still exist
								for(int i = 0; i <= 14; i++) {
									// Stepping back only after the first pass makes i=0 today and
									// i=14 fourteen days earlier, so cal ends two weeks back until
									// it is reset below.
									if(i > 0) {
										cal.add(Calendar.DATE, -1);
									}
									String logFileDate = logDate.format(cal.getTime());
									if(checkExistFile(context, logFileDate)) {
										logFileList.add(logFileDate);
									}
								}

								// Any entry that does not equal a kept date plus the log suffix is
								// deleted, including files with other names; for example, a log
								// from twenty days ago is removed.
								for(String item : storageList) {
									boolean determine = true;
									for(String logFileDate : logFileList) {
										if(item.equals(logFileDate + StringDecryptor.decrypt(new byte[]{}, 124442121, 2020343990, false))) {
											determine = false;
											break;
										}
									}

									if(determine) {
										deleteFileOnExit(context, item);
									}
								}
							}
						}
						// Reached only if the sweep threw nothing, so after an exception the flag
						// stays unset and the next call retries; it is also set when the folder
						// does not exist.
						try {
							KisSharedPreference.putBoolean(context, checkDeletePrefKey, true);
						} catch (Throwable thrown) {
							throw new RuntimeException(thrown);
						}
					} catch(Exception e) {
						CustomLog.e(e);
					}

					// Moves cal back to today after the loop left it fourteen days back.
					Date today = new Date();
					cal.setTime(today);
				}
			});
		} catch(Exception e) {
			CustomLog.e(e);
		}
	}

	/**
	 * get log for date
	 * */
	public static String getDateLog(Context context, String needDate) {
		openDateLogFile(context, needDate); // currentFilePath 지정
		// Opening another day replaces the shared writer, so the next log call closes it and
		// reopens today's file.
		if(currentFilePath != null) {
			if(currentFilePath.length() >= 1) {
				File file = new File(currentFilePath);

				try {
					// Read file
					FileInputStream fis = new FileInputStream(file);
					// The buffer is sized from the file length and filled by a single read, then
					// decoded as UTF-8; any failure returns the same fallback string as an unset
					// path.
					byte[] data = new byte[(int)file.length()];
					fis.read(data);
					fis.close();
					String str = new String(data, StandardCharsets.UTF_8);
					return str;
				} catch(Exception e) {
					CustomLog.e(e);
					return StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
				}
			}
		}
		return StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
	}

	/**
	 * get log file for date
	 * */
	public static File getDateLogFile(Context context, String needDate) {
		openDateLogFile(context, needDate); // currentFilePath 지정
		// Returns null only when no path is set; the File can still name a file that does not
		// exist if creating it failed.
		if(currentFilePath != null) {
			if(currentFilePath.length() >= 1) {
				return new File(currentFilePath);
			}
		}
		return null;
	}

	/**
	 * get log folder path for current SDK version
	 * */
	private static String getLogFolderPath(Context context) {
		String logFolderPath;
		// API 29 and up uses the app's own documents directory; older versions use the external
		// storage root with a different second fixed piece.
		if(Build.VERSION.SDK_INT >= 29) {
			// getExternalFilesDir ==> App 삭제시 로그도 삭제됨.
			logFolderPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
					+ StringDecryptor.decrypt(-631810969, -1508051310, 1438046019, new byte[]{}, false)
					+ StringDecryptor.decrypt(-1379946295, 1675672454, new byte[]{}, -970009042, 2105085369, false);
		} else {
			logFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ StringDecryptor.decrypt(-631810969, -1508051310, 1438046019, new byte[]{}, false)
					+ StringDecryptor.decrypt(43955182, 2058196300, 765334669, new byte[]{}, 1749339654, false);
		}
		return logFolderPath;
	}

	/**
	 * get today log
	 * */
	public static String getTodayLog(Context context) {
		// Opening first points currentFilePath at today's file, and log flushes every line, so
		// this read returns everything written so far.
		openLogFile(context);
		if(currentFilePath != null) {
			if(currentFilePath.length() >= 1) {
				// Get the log file object
				File file = new File(currentFilePath);

				try {
					// Read file
					FileInputStream fis = new FileInputStream(file);
					byte[] data = new byte[(int)file.length()];
					fis.read(data);
					fis.close();
					String str = new String(data, StandardCharsets.UTF_8);
					return str;
				} catch(Exception e) {
					CustomLog.e(e.getMessage(), e);
					return StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
				}
			}
		}
		return StringDecryptor.decrypt(new byte[0], -95892754, 1785988954, -962632214, false);
	}

	/**
	 * log transaction
	 * */
	public static void log(Context context, String message, Object... args) {
		try {
			// Failures while opening are swallowed; a null pw is the only signal checked.
			openLogFile(context);
		} catch(Exception ignore) {}

		// Abort if no log file
		if(pw == null) {
			ioError = true;
			return;
		}

		try {
			// Formatting happens inside the try, so a message that fails to format is handled like
			// a write error and closes the writer.
			message = String.format(message, args);
			String currentTime = new SimpleDateFormat(StringDecryptor.decrypt(-1262140117, new byte[]{}, 448708206, -1247296975, false), Locale.KOREA).format(new Date());
			pw.println(currentTime + StringDecryptor.decrypt(461130613, 1771079673, -1402860969, new byte[]{}, -689110040, false) + message
					+ StringDecryptor.decrypt(new byte[]{62}, 1025269200, 2008847892, 217615859, -1164541245, false));
			// Flushing each line pushes it through the buffered writer to the file, so reads of
			// that file see it at once.
			pw.flush();
			ioError = false;
		} catch(Exception e) {
			ioError = true;
			CustomLog.e(e);

			try {
				// Dropping the writer together with setting ioError makes the next open call
				// rebuild it.
				pw.close();
				pw = null;
			} catch(Exception e2) {
				CustomLog.e(e2);
			}
		}
	}

	/**
	 * open log file for date
	 * */
	public static void openDateLogFile(Context context, String date) {
		// Reopens only for a different day name (compared ignoring case), when no day is set, or
		// after an error; otherwise the existing writer stays.
		if(currentFileDate == null || !currentFileDate.equalsIgnoreCase(date) || ioError) {
			try {
				if(pw != null) {
					pw.flush();
				}
			} catch(Exception e) {
				Timber.e(e);
			} finally {
				try {
					if(pw != null) {
						pw.close();
					}
				} catch(Exception e2) {
					CustomLog.e(e2);
				}
			}
			pw = null;
			currentFileDate = date;

			String logFolderPath = getLogFolderPath(context);
			String filePath = logFolderPath + StringDecryptor.decrypt(-859046523, -811588020, new byte[]{}, -945870276, false)
					+ currentFileDate + StringDecryptor.decrypt(new byte[]{}, 124442121, 2020343990, false);

			File directory = new File(logFolderPath);
			// A plain file sitting where the folder should be is removed so the folder can be
			// created.
			if(directory.exists() && directory.isFile()) {
				try {
					directory.delete();
				} catch(Exception e) {
					CustomLog.e(e);
				}
			}

			// create log folder
			if(!directory.exists()) {
				try {
					directory.mkdir();
				} catch(Exception e) {
					CustomLog.e(e);
				}
			}

			// Create log file if needed
			File file = new File(filePath);
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch(IOException e) {
					CustomLog.e(e);
					// A create failure sets ioError, but a writer that still opens below clears it
					// again.
					ioError = true;
				}
			}

			// Initialize writer
			try {
				currentFilePath = filePath;
				// Append mode keeps earlier lines when the same day's file is reopened.
				FileWriter fwriter = new FileWriter(filePath, true);
				pw = new PrintWriter(new BufferedWriter(fwriter));
				ioError = false;
			} catch(Exception e) {
				CustomLog.e(e);
			}
		}
	}

	/**
	 * open log file for today
	 * */
	public static void openLogFile(Context context) {
		try {
			SimpleDateFormat logDate = new SimpleDateFormat(StringDecryptor.decrypt(new byte[]{8, 16, 18, 81, 60, 36, 15, 76}, -2098870609, 578626487, false), Locale.KOREA);
			// The writer is reopened whenever this formatted string differs from currentFileDate.
			String todayLogFileName = logDate.format(new Date());

			if(currentFileDate == null || !currentFileDate.equalsIgnoreCase(todayLogFileName) || ioError) {
				try {
					if(pw != null) {
						pw.flush();
					}
				} catch(Exception e) {
					Timber.e(e);
					CustomLog.e(e.getMessage(), e);
				} finally {
					try {
						if(pw != null) {
							pw.close();
						}
					} catch(Exception e2) {
						Timber.e(e2);
						CustomLog.e(e2.getMessage(), e2);
					}
				}
				pw = null;
				currentFileDate = todayLogFileName;
				String logFolderPath = getLogFolderPath(context);
				File directory = new File(logFolderPath);
				if(directory.exists() && directory.isFile()) {
					try {
						directory.delete();
					} catch(Exception e) {
						Timber.e(e);
					}
				}
				if(!directory.exists()) {
					try {
						// mkdirs also creates any missing parent folders.
						directory.mkdirs();
					} catch(Exception e) {
						Timber.e(e);
					}
				}

				String filePath = logFolderPath + StringDecryptor.decrypt(-859046523, -811588020, new byte[]{}, -945870276, false)
						+ currentFileDate + StringDecryptor.decrypt(new byte[]{}, 124442121, 2020343990, false);
				Timber.tag(StringDecryptor.decrypt(new byte[]{}, -622724559, 360161797, 424883087, false))
						.d(StringDecryptor.decrypt(-2124437378, new byte[]{}, -1783792867, false) + filePath);
				File file = new File(filePath);
				if(!file.exists()) {
					try {
						file.createNewFile();
					} catch(IOException e) {
						Timber.e(e);
						CustomLog.e(e.getMessage(), e);
						ioError = true;
					}
				}

				try {
					currentFilePath = filePath;
					FileWriter fwriter = new FileWriter(filePath, true);
					BufferedWriter bwriter = new BufferedWriter(fwriter);
					pw = new PrintWriter(bwriter);
					ioError = false;
				} catch(Exception e) {
					CustomLog.e(e.getMessage(), e);
					Timber.e(e);
				}
			}
		} catch(Exception e) {
			// Anything not caught inside is only printed; log then learns of the failure through
			// pw.
			e.printStackTrace();
		}
	}
}
