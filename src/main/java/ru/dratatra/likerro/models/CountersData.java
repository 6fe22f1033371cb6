/*
 * Plain mutable counter set with public fields.
 */
package ru.dratatra.likerro.models;

public class CountersData {
	public int feed;
	public int messages;
	public int wwm;
	public int likes;

	public int events;

	public CountersData(int messages, int wwm, int feed, int likes, int events) {
		this.messages = messages;
		this.feed = feed;
		this.wwm = wwm;
		this.likes = likes;
		this.events = events;
	}

	/**
	 * Empty only when messages, feed and wwm are all zero or negative; likes and events are not
	 * consulted.
	 */
	public boolean isEmpty() {
		return messages <= 0 && feed <= 0 && wwm <= 0;
	}
}
