package com.jezhumble.javasysmon;

/**
 * Stand-in for the JavaSysMon system-monitor library, which no registry serves. Only the members the
 * project calls: the no-arg constructor and killProcess, which ends the process for real.
 */
public class JavaSysMon {

	public void killProcess(int pid) {
		ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
	}
}
