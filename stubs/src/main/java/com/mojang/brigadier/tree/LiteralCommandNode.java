// Stand-in for Brigadier's LiteralCommandNode (stubs/; not shipped).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
    }

    /** A node registered again under the same literal replaces the earlier one. */
    public void addChild(LiteralCommandNode<S> node) {
        // Brigadier instead merges a same-named node into the existing one, keeping the existing
        // node's children and taking the new command if there is one.
        children.put(node.getLiteral(), node);
    }

    public LiteralCommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public String getLiteral() {
        return literal;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }
}
