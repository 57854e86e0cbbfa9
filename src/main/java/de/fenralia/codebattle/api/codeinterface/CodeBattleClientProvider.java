/*
 * Holds the process-wide CodeBattleClient that Unit and Base send commands through; it is null
 * until setInstance is called.
 */
package de.fenralia.codebattle.api.codeinterface;

public class CodeBattleClientProvider {

    private static CodeBattleClient instance = null;

    public static CodeBattleClient getInstance() {
        return instance;
    }

    public static void setInstance(CodeBattleClient instance) {
        CodeBattleClientProvider.instance = instance;
    }

}
