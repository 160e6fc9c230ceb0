/*
 * Loads a print template as a list of text lines. It reads from a disk file when one exists and
 * otherwise from an Android raw resource opened through the context that TemplateFactory holds.
 * loadRawFileContent chains getInputStream and loadFileContent.
 */
package com.elmelix.printer.template;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class RawFileLoader {
	private RawFileLoader() {
	}

	/** 从文件或资源文件加载内容，按行返回一个列表 */
	public static List<String> loadRawFileContent(File file, int lableResourceID) {
		InputStream inputSteam = getInputStream(file, lableResourceID);

		return loadFileContent(inputSteam);

	}

	/*
	 * 通过读取文件或者资源ID获取一个输入流
	 */
	private static InputStream getInputStream(File file, int lableResourceID) {
		// The file is used only when it is non-null and exists. If opening it throws, the error is
		// logged and control falls through to the embedded resource.
		if (null != file && file.exists()) {
			try {
				return new FileInputStream(file);
			} catch (FileNotFoundException e) {
				PrinterTempalteLogUtils.e(e);
			}
		}
		return getEmbeddedInputStream(lableResourceID);
	}

	/** 获取打印模版输入流 */
	public static InputStream getEmbeddedInputStream(int lableResourceID) {
		// This needs TemplateFactory to already hold a context, since its resources open the raw
		// id.
		Resources res = TemplateFactory.getContext().getResources();
		return res.openRawResource(lableResourceID);
	}

	/** 使用输入流，按行加载到字符串容器，返回一个列表 */
	public static List<String> loadFileContent(InputStream inputSteam) {
		List<String> lines = new ArrayList<String>();

		try {
			// InputStreamReader without a charset decodes with the platform default charset.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputSteam));

			String line = null;
			while ((line = bufferedReader.readLine()) != null) {

				// Each line is stored without its line terminator.
				lines.add(line);
			}

			bufferedReader.close();

		} catch (IOException e) {
			// On a read error the lines read so far are returned, possibly none.
			PrinterTempalteLogUtils.e(e);
		}
		return lines;

	}
}
