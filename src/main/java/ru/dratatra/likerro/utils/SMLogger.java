/*
 * Singleton BaseLogger subclass that supplies "meeting.log" as its log URL and defines the tag
 * constants passed to sendLog; RequestLogger uses LOG_REQUEST.
 */
package ru.dratatra.likerro.utils;

public class SMLogger extends BaseLogger {

	private static SMLogger sInstance;

	public static final String LOG_REQUEST = "smRequest";
	public static final String LOG_UPLOAD_PHOTOS = "smPhotoUpload";

	public static final String LOG_ROUTING = "smRouting";

	public static SMLogger getInstance() {
		if (sInstance == null) {
			sInstance = new SMLogger();
		}

		return sInstance;
	}

	@Override
	public String getLogUrl() {
		return "meeting.log";
	}

}
