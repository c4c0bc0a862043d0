package com.belletra.jsbc.exchange;

/**
 * Stand-in for the game's gift-code server, which can't be had here: it redeems no code and
 * answers every code with a refusal.
 */
public class ExchangeServer {

	/** Asks the server to redeem code; returns the server's answer for the player. */
	public static String exchange(String code) {
		return "Gift code " + code + " is not valid";
	}
}
