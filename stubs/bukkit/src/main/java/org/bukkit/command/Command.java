// Stand-in for Bukkit 1.8's Command, written from TrollingPlus's calls: a named command.
package org.bukkit.command;

public class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
