// Stand-in for Brigadier's CommandDispatcher, nodes, CommandContext, Command and CommandSyntaxException.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.Predicate;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", false);

    public void register(Node<S> command) { root.then(command); }

    public int execute(String line, S source) throws CommandSyntaxException {
        Node<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : line.trim().split("\\s+")) {
            Node<S> next = null;
            for (Node<S> child : node.children) {
                // Any argument node takes one whitespace-free word without parsing or checking it,
                // unlike Brigadier's typed arguments; a matching literal still wins over an
                // argument.
                if (child.requirement.test(source) && (child.isArgument ? next == null : child.name.equals(word))) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command at: " + word);
            if (next.isArgument) arguments.put(next.name, word);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public static class Node<S> {
        final String name;
        final boolean isArgument;
        final List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = source -> true;
        Command<S> command;

        public Node(String name, boolean isArgument) {
            this.name = name;
            this.isArgument = isArgument;
        }

        public Node<S> then(Node<S> child) { children.add(child); return this; }

        public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

        public Node<S> executes(Command<S> command) { this.command = command; return this; }
    }

    public record CommandContext<S>(S getSource, Map<String, String> arguments) { }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public static class CommandSyntaxException extends Exception {
        public CommandSyntaxException(String message) { super(message); }
    }
}
