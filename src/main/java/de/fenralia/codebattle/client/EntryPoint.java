package de.fenralia.codebattle.client;

import de.fenralia.codebattle.client.implementation.ItdCodeBattleClient;

/**
 * Entry point for {@link ItdCodeBattleClient}
 *
 */
public class EntryPoint extends CodeBattleEntryPoint {

	/**
	 * main executable method
	 */
	public static void main(String[] args) {
		// init creates the client by reflection and returns only if setup failed.
		init(ItdCodeBattleClient.class);
	}

}
