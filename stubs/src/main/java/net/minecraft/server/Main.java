// Stand-in for Minecraft's dedicated server Main: arguments are the mod class and the players.
package net.minecraft.server;

import java.io.*;
import java.util.HashMap;

import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Only runs typed commands at permission 4 and prints with § codes removed; Minecraft's Main
     * boots a full dedicated server.
     */
    public static void main(String[] args) throws Exception {
        FMLJavaModLoadingContext.load(Class.forName(args[0]), Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        for (int i = 1; i < args.length; i++) {
            String name = args[i];
            server.join(name).chat = message -> print("[to " + name + "] " + message);
        }
        CommandSourceStack console = new CommandSourceStack(server.m_129783_(), 4, Main::print);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.dispatcher.execute(line, console);
            } catch (CommandSyntaxException e) {
                print("Error: " + e.getMessage());
            }
        }
    }

    private static void print(String text) { System.out.println(text.replaceAll("§.", "")); }
}
