package org.cytatec.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

//执行系统命令
public class ProcessCommand {
	
	/**
	 * 执行系统命令,根据当前系统自动选择执行方式
	 * 首先要获取runtime实例,然后调用方法执行
	 * @param command
	 * @return
	 * @throws IOException
	 */
	public static Process exec(String command) throws IOException {
		// Only Windows goes through cmd /c; macOS and other Unix-like systems run like Linux.
		return exec(command,isLinux());
	}
	/**
	 * 执行系统命令,非linux系统时通过windows的cmd执行
	 * 首先要获取runtime实例,然后调用方法执行
	 * @param command
	 * @return
	 * @throws IOException
	 */
	public static Process exec(String command, boolean islinux) throws IOException {
		if(islinux)
			return Runtime.getRuntime().exec(command);
		// The whole command is passed to cmd, so shell syntax such as pipes and redirection works
		// here but not on the Linux branch.
		return Runtime.getRuntime().exec("cmd /c "+command);
	}
	/**
	 * 执行命令
	 * 执行完毕后才返回不需要再waitFor()
	 * @param command
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static void waitFor(String command) throws IOException, InterruptedException {
		Process process = exec(command);
		// Both outputs are read to the end and dropped (the error output on its own thread), so a
		// command that writes a lot cannot block on a full pipe.
		drain(process.getErrorStream());
		process.getInputStream().transferTo(OutputStream.nullOutputStream());
		process.waitFor();
	}
	/**
	 * 执行命令
	 * 将标准输出打印到控制台
	 * 执行完毕后才返回
	 * @param command
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public static void waitForClearOut(String command) throws IOException, InterruptedException {
		Process process = exec(command);
		drain(process.getErrorStream());
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String temp;
		while ((temp = bufferedReader.readLine()) != null) System.out.println(temp);
		bufferedReader.close();
		process.waitFor();
	}
	// Reads the stream to its end on a daemon thread and drops it.
	private static void drain(InputStream in) {
		Thread thread = new Thread(() -> {
			try (in) {
				in.transferTo(OutputStream.nullOutputStream());
			} catch (IOException e) {
				// the process has gone and its stream with it
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
	public static boolean isLinux() {
		return !System.getProperty("os.name").startsWith("Windows");
	}
}
