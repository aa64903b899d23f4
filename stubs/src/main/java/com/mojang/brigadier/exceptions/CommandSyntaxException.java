// Stand-in for Brigadier's CommandSyntaxException (stubs/; not shipped).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's constructor takes an exception type and a message, not a string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
