/*
 * Plays the first round of the recorded game through ItdCodeBattleClient in-process and compares
 * the commands it sends, in order. The first line of round.jsonl is the game configuration and the
 * second the round state. Commands are captured as JSON lines and turned into short readable
 * strings before the comparison.
 */
package de.fenralia.codebattle.client.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.fenralia.codebattle.api.codeinterface.CodeBattleClientProvider;
import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.commands.CreateUnitCommand;
import de.fenralia.codebattle.api.commands.UnitActionCommand;
import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.GameConfiguration;
import de.fenralia.codebattle.api.util.JacksonWrapper;
import de.fenralia.codebattle.client.utils.ServerStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ItdCodeBattleClientTest {

	@Test
	void roundCreatesUnitsAttacksEnemyAndWalksAroundRock() throws Exception {
		final List<String> game = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/round.jsonl"))).lines().toList();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final ItdCodeBattleClient client = new ItdCodeBattleClient();
		// The configuration is set directly instead of being read from the stream.
		client.setGameConfiguration((GameConfiguration) JacksonWrapper.unwrapString(game.get(0)));
		// The input reader is empty because the round state is passed to process directly, logs go
		// to a discarded buffer and commands to out.
		client.setCommandStream(new ServerStream(new PrintStream(new ByteArrayOutputStream()),
				new PrintStream(out), new BufferedReader(new StringReader(""))));
		CodeBattleClientProvider.setInstance(client);

		client.process((ClientRoundState) JacksonWrapper.unwrapString(game.get(1)));

		final List<String> sent = new ArrayList<String>();
		// Each output line is one command: creates become "create TYPE", unit actions "id: action"
		// via the action's toString, and anything else its class name.
		for (final String line : out.toString().split("\n")) {
			final CommandMessage command = JacksonWrapper.unwrapString(line);
			if (command instanceof CreateUnitCommand)
				sent.add("create " + ((CreateUnitCommand) command).getUnitType());
			else if (command instanceof UnitActionCommand)
				sent.add(((UnitActionCommand) command).getUnitId() + ": " + ((UnitActionCommand) command).getAction());
			else
				sent.add(command.getClass().getSimpleName());
		}
		// Expects six units created, then unit 1 moving west with attack and unit 2 attacking (2,
		// 3), then the end of the round, in exactly this order.
		assertEquals(List.of("create COLLECTOR", "create COLLECTOR", "create COLLECTOR", "create WARRIOR",
				"create WARRIOR", "create ARCHER", "1: moveAggressively(WEST)", "2: attack({x: 2, y: 3})",
				"RoundFinishedCommand"), sent);
	}

}
