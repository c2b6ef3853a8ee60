/*
 * Keeps the ActivityDetail passed to its constructor in a final field, and does nothing more.
 */
package com.daldabex.Pamahiin;

/**
 * Made by ActivityDetail.onCreate for the screen it sets up; onCreate itself fills the views.
 */
class DetailInitializer {
	final ActivityDetail detail;

	DetailInitializer(ActivityDetail detail) {
		this.detail = detail;
	}
}
