/*
 * Keeps each J2ME record store as a list of byte arrays in memory. openRecordStore looks the store
 * up in a static map by file path, or reads it from its file once and caches it there. setRecord
 * and addRecord change the list and then call write, which rewrites the whole file from the list.
 * read runs only on the first open of a file.
 */
package android.api.rms;

import com.king86.kbzr.Demo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * J2ME-style record store: a named list of byte-array records with ids from 1. Each store is one
 * file under the app's files directory and is written through on every change, so closing only
 * ends the caller's use. Each file has one shared instance.
 */
public class RecordStore {
	private static final HashMap<String, RecordStore> stores = new HashMap<String, RecordStore>();

	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static synchronized RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws IOException {
		// "rms_" plus the URL-encoded name: no separators, and never "." or "..".
		File file = new File(Demo.Midlet.getFilesDir(), "rms_" + URLEncoder.encode(name, "UTF-8"));
		// Keyed by path, so every caller opening the same name gets the same list.
		RecordStore rs = stores.get(file.getPath());
		if (rs != null) {
			return rs;
		}
		rs = new RecordStore(file);
		if (file.exists()) {
			rs.read();
		} else if (createIfNecessary) {
			// A new store is written at once as a file holding only a zero count, so it exists for
			// later opens.
			rs.write();
		} else {
			throw new FileNotFoundException("no record store " + name);
		}
		// Cached only after the read or write has succeeded; a failure throws before this and
		// leaves no entry.
		stores.put(file.getPath(), rs);
		return rs;
	}

	public synchronized int getNumRecords() {
		return records.size();
	}

	/**
	 * A copy of the record. An unknown id throws.
	 */
	public synchronized byte[] getRecord(int id) {
		// Id 1 is index 0. The clone keeps callers from changing the stored bytes.
		return records.get(id - 1).clone();
	}

	public synchronized void setRecord(int id, byte[] data, int offset, int numBytes)
			throws IOException {
		// The range is copied, so later changes to data don't reach the store. offset + numBytes
		// must not pass the end of data.
		records.set(id - 1, Arrays.copyOfRange(data, offset, offset + numBytes));
		write();
	}

	public synchronized int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		records.add(Arrays.copyOfRange(data, offset, offset + numBytes));
		write();
		// The new record's id is the new size: the first record added gets 1, the next 2.
		return records.size();
	}

	public void closeRecordStore() {
	}

	/**
	 * File format: the record count, then each record as its length and its bytes.
	 */
	private void read() throws IOException {
		DataInputStream dis = new DataInputStream(new FileInputStream(file));
		try {
			// Reads exactly the stored count of records. A file shorter than its counts say throws
			// EOFException.
			int n = dis.readInt();
			for (int i = 0; i < n; i++) {
				byte[] b = new byte[dis.readInt()];
				dis.readFully(b);
				records.add(b);
			}
		} finally {
			dis.close();
		}
	}

	private void write() throws IOException {
		// FileOutputStream truncates the file, and the whole list is written each time.
		DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
		try {
			dos.writeInt(records.size());
			for (byte[] b : records) {
				dos.writeInt(b.length);
				dos.write(b);
			}
		} finally {
			dos.close();
		}
	}
}
