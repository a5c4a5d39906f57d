package org.cytatec.arithmetic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadBaiduPictureTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void downloadsThreadImagesThroughStandIn() throws Exception {
		String java = System.getProperty("java.home") + "/bin/java";
		File images = new File("stubs/forum/imgsrc.baidu.com/forum/pic/item");
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Process standIn = new ProcessBuilder(java, "stubs/ForumStandIn.java", "" + port, "stubs/forum")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			// waits for its "listening" line
			new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
			String classes = new File(DownloadBaiduPicture.class.getProtectionDomain().getCodeSource()
					.getLocation().toURI()).getPath();
			Process run = new ProcessBuilder(java, "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port,
					"-Dfile.encoding=UTF-8", "-cp", classes, DownloadBaiduPicture.class.getName())
					.directory(tmp.getRoot()).redirectErrorStream(true).start();
			String out = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			run.waitFor();
			String[] names = tmp.getRoot().list();
			Arrays.sort(names);
			// page 1 of the two-page thread (a.jpg) is skipped; b.jpg, c.jpg and d.jpg are linked twice
			assertArrayEquals(out, new String[] { "b.jpg", "c.jpg", "d.jpg", "e.jpg", "jt.html" }, names);
			assertEquals(out, 3, out.split("图片已经存在").length - 1);
			// the thread after the two-page one has a single page without a page count
			assertFalse(out, out.contains("3012345674?see_lz=1&pn=2"));
			for (int i = 0; i < 4; i++) {
				assertArrayEquals(Files.readAllBytes(new File(images, names[i]).toPath()),
						Files.readAllBytes(new File(tmp.getRoot(), names[i]).toPath()));
			}
		} finally {
			standIn.destroy();
		}
	}

	@Test
	public void cutDownloadClosesItsFile() throws Exception {
		File saved = new File(tmp.getRoot(), "cut.jpg");
		try (ServerSocket server = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					while (!in.readLine().isEmpty()) {
					}
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\nabc".getBytes());
				} catch (IOException e) {
				}
			}).start();
			assertFalse(DownloadBaiduPicture.httpDownload("http://127.0.0.1:" + server.getLocalPort() + "/c.jpg",
					saved.getPath()));
		}
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(saved.getCanonicalPath(), fd.getCanonicalPath());
	}
}
