// Stand-in for Bukkit 1.8's CommandSender, written from TrollingPlus's calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
