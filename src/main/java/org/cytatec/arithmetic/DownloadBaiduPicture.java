/*
 * Downloads images from forum threads: it saves a listing page, extracts thread addresses from it,
 * then fetches each thread page, reads its image addresses and page count, and saves each image
 * under the last segment of its address. A static map records every address already fetched so
 * repeats are skipped. The static PageNumber carries the page count from readDetailsFileLine back
 * into main's page loop. Files are written to the working directory.
 */
package org.cytatec.arithmetic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadBaiduPicture {
	// 存放下载信息
	static Map<String, Integer> downloadInfos = new LinkedHashMap<String, Integer>();
	/**
	 * Listing page fetched first and saved as jt.html; its thread links drive the whole run.
	 */
	public static String downloadWebsite = "http://tieba.baidu.com/f?ie=utf-8&kw=%E5%A7%90%E8%84%B1";

	/**
	 * Written by readDetailsFileLine and used as main's loop bound.
	 */
	private static int PageNumber = 1;

	@SuppressWarnings("unused")
	public static void main(String[] args) throws SQLException, IOException {
		try {

			// A missing driver only prints a message; the run continues.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			System.out.println("找不到MySql驱动程序包");
		}

		System.out.println("欢迎使用百度贴吧图片下载器，正在下载主文件");

		httpDownload(downloadWebsite, "jt.html");

		System.out.println("主文件下载完毕，正在解析文档");

		String[] pages = readFileLine("jt.html");// 文件url列表
		int i = 0;
		for (String page : pages) {// 单个帖子
			if (page != null) {
				i++;
				// Each thread starts at one page; a page without a page count keeps it there.
				PageNumber = 1;
				// The bound is reread on each pass, so it grows once page 1 has been parsed and
				// PageNumber set.
				for (int j = 1; j <= PageNumber; j++) {
					boolean hasExists = false;
					String PageAddress = page + "?see_lz=1&pn=" + j;
					// TODO: 结合page和PageAddress来判读这个page是否处理过了
					hasExists = isExistImage(PageAddress);
					// Recorded pages are skipped unless first or last; with PageNumber 5, a page 3
					// seen before is skipped while pages 1 and 5 are fetched again.
					if (hasExists && j != 1 && j != PageNumber) {
						continue;
					}
					System.out.printf("hasExists:%s,j:%s,PageNumber:%s,\n", hasExists,
							j, PageNumber);

					System.out.print("准备下载第" + i + "个帖子的第" + j + "页:");
					System.out.println(PageAddress);
					httpDownload(PageAddress,
							getLastStringFromURL(page));// 下载帖子的某个页面
					addDownloadInfo(PageAddress);// 处理过的page重新放入map中
					String[] imgLinks = readDetailsFileLine(getLastStringFromURL(page));
					// For a multi-page thread, page 1 is read only for its page count; this
					// continue also bypasses the file deletion below.
					if (PageNumber > 1 && j == 1) {
						continue;
					}

					for (String imglink : imgLinks) {
						if (imglink == null || imglink.equals("")) {
							continue;
						}
						boolean exist = false;
						String query = "select url from download where url='"
								+ imglink + "'";
						exist = isExistImage(imglink);
						if (exist) {
							System.out.println("图片已经存在！不需要下载");
						}
						if (!exist) {
							if (httpDownload(imglink,
									getLastStringFromURL(imglink)))
								addDownloadInfo(imglink);
						}
					}
					// 每个图片下载完毕删除主文件
					File file = new File(getLastStringFromURL(page));
					if (file.exists()) {
						file.delete();
					}
				}

			}

		}

		System.out.println("图片全部下载完毕，请慢慢欣赏");
	}

	// 检查URL是否已经存在，把已经下载过的跳过
	static boolean isExistImage(String url) {
		// Looks only in the in-memory map, so nothing carries over between runs.
		return downloadInfos.containsKey(url);
	}

	// 添加下载信息
	static void addDownloadInfo(String url) {
		addDownloadInfo(url, 0);
	}

	// 添加下载信息
	static void addDownloadInfo(String url, int status) {
		downloadInfos.put(url, status);
	}

	// 更新下载状态
	static void updateDownloadInfo(String url, int status) {
		// Removing first moves the key to the end of the LinkedHashMap's order; a plain put would
		// keep its old position.
		if (isExistImage(url)) {
			downloadInfos.remove(url);
		}
		addDownloadInfo(url, status);
	}

	/**
	 * Copies the resource into saveFile in 1 KB chunks; returns true only after a full copy, and
	 * false on a malformed address or any I/O error, after printing the stack trace.
	 */
	public static boolean httpDownload(String httpUrl, String saveFile/* 存储路径 */) {
		// 下载网络文件
		int bytesum = 0;
		int byteread = 0;

		URL url = null;

		try {
			url = new URL(httpUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return false;
		}

		try {
			URLConnection conn = url.openConnection();
			try (InputStream inStream = conn.getInputStream();
					FileOutputStream fs = new FileOutputStream(saveFile)) {

				byte[] buffer = new byte[1024];
				while ((byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread;
					fs.write(buffer, 0, byteread);
				}
			}
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * 从指定文本文件中读取帖子地址列表
	 * 
	 * @param <b>file</b> 文件名
	 * @return 帖子地址数组
	 * @throws IOException
	 */
	public static String[] readFileLine(String file) throws IOException {
		BufferedReader br = null;
		// Fixed 50 slots, with unused ones left null: a 51st match throws, and the catch returns
		// the first 50.
		String[] sb = new String[50];
		int i = 0;
		try {
			br = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = br.readLine()) != null) {
				if (line.contains("<a href=\"/p/")) {
					line = line.trim();
					// Skips the 9-character <a href=" prefix and keeps 13 characters, that is /p/
					// and the next ten, appended to the forum host.
					line = "http://tieba.baidu.com" + line.substring(9, 22);
					sb[i] = line;
					i++;
				}
			}

		} catch (Exception ex) {
			System.out.println("Error occurs during reading " + file);
			// Any failure, including a line too short for substring, returns what was gathered so
			// far.
			return sb;

		} finally {
			if (br != null) {
				br.close();
			}
		}

		return sb;
	}

	/**
	 * 从指定文本文件中读取图片地址列表，并解析帖子页数
	 * 
	 * @param <b>file </b> 文件名
	 * @return 图片地址数组
	 * @throws IOException
	 */
	public static String[] readDetailsFileLine(String file) throws IOException {
		BufferedReader br = null;
		// 200 slots; an overflow ends parsing through the catch, which returns the first 200
		// addresses.
		String[] sb = new String[200];
		int i = 0;
		try {
			br = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = br.readLine()) != null) {
				if (line.contains("<li class=\"l_reply_num\" style=\"margin-left:2px; margin-right:10px\" >共有<span class=\"red\">")) {
					line = line.replace(
							"<li class=\"l_reply_num\" style=\"margin-left:2px; margin-right:10px\" >共有<span class=\"red\">",
							"");
					line = line.replace("</span>页</li>", "");

					line = line.trim();
					try {
						// Sets the shared page count; text that does not parse falls back to 1.
						PageNumber = Integer.parseInt(line);
					} catch (Exception e) {
						PageNumber = 1;
					}
				}

				if (line.contains("http://imgsrc.baidu.com/forum")) {
					line = line.trim();
					// Splits on spaces, then on quotes, to isolate addresses; e.g. src="X" yields
					// src= and X, and only X contains the host.
					String[] ss = line.split(" ");
					for (String s : ss) {
						if (s.contains("http://imgsrc.baidu.com/forum")) {
							String[] sss = s.split("\"");
							for (String s0 : sss) {
								if (s0.contains("http://imgsrc.baidu.com/forum")) {
									sb[i] = s0;
									i++;
								}
							}

						}
					}

				}
			}

		} catch (Exception ex) {
			System.out.println("有错误发生" + file);
			return sb;

		} finally {
			if (br != null) {
				br.close();
			}
		}

		return sb;
	}

	/**
	 * 根据url解析出文件名并返回
	 * 
	 * @param url
	 * @return
	 */
	public static String getLastStringFromURL(String url) {

		try {
			// Takes the last path segment with ? and v=tbs removed, so a thread address ending in
			// /p/ plus digits yields those digits; a null url throws inside, prints null and
			// returns null.
			String[] ss = url.split("/");
			int i = ss.length;
			ss[i - 1] = ss[i - 1].replace("?", "");
			ss[i - 1] = ss[i - 1].replace("v=tbs", "");
			return ss[i - 1];
		} catch (Exception e) {
			System.out.println(url);

		}

		return null;
	}

}
