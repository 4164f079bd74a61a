/*
 * Holds the event name strings that screens pass to MyFirebase.sendEvent.
 */
package main.game

object MyFirebaseEvent {
	val CMPActivity = "CMPActivity"
}
