package com.meltatec.sdk.open.callback;

/**
 * Told when the SDK asks the game to exit.
 */
public interface OMExitGameCallback {
	void exitGame();
}
