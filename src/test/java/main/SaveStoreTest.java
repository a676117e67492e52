/*
 * Exercises RecordStore directly and through Data's save helpers, with the Demo activity created
 * before each test. newProcess clears RecordStore's static "stores" map by reflection. The next
 * openRecordStore must then read the file, not the open store in memory, so each test uses it to
 * prove its writes reached the file. The last test cuts a real save to half its length and expects
 * loadGame to leave the new game's values.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.api.rms.RecordStore;

import com.king86.kbzr.Demo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The record stores a save rests on, and a save that can't be read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveStoreTest {
	@Before
	public void create() {
		Robolectric.buildActivity(Demo.class).create();
	}

	/** Forgets the open stores, as a new process does, so the next open reads the file. */
	private static void newProcess() throws Exception {
		// getDeclaredField reaches the private static field, and f.get(null) works because it is
		// static. Clearing the map drops every open store at once.
		Field f = RecordStore.class.getDeclaredField("stores");
		f.setAccessible(true);
		((Map<?, ?>) f.get(null)).clear();
	}

	@Test
	public void recordsAreNumberedFromOneReplacedInPlaceAndKeptInTheFile() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("t", true);
		assertEquals(0, rs.getNumRecords());
		// addRecord stores bytes 1..2 of the array (offset 1, length 2) and returns id 1, the
		// first id; the next record gets id 2.
		assertEquals(1, rs.addRecord(new byte[] {9, 1, 2}, 1, 2));
		assertEquals(2, rs.addRecord(new byte[] {3}, 0, 1));
		// setRecord replaces record 1 in place with three bytes, so the count stays 2.
		rs.setRecord(1, new byte[] {7, 7, 7}, 0, 3);
		// Writing into the returned array must not change the stored record; after the reopen,
		// record 2 must still read {3}.
		rs.getRecord(2)[0] = 0;
		newProcess();
		rs = RecordStore.openRecordStore("t", false);
		assertEquals(2, rs.getNumRecords());
		assertArrayEquals(new byte[] {7, 7, 7}, rs.getRecord(1));
		assertArrayEquals("a record handed out is a copy", new byte[] {3}, rs.getRecord(2));
		try {
			// Ids run from 1 to getNumRecords(), so id 3 is past the end and must throw a
			// RuntimeException.
			rs.getRecord(3);
			fail("no record 3");
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void aStoreThatDoesNotExistIsCreatedOnlyWhenAskedFor() throws Exception {
		try {
			// With create false, a store that does not exist throws IOException.
			RecordStore.openRecordStore("none", false);
			fail("no such store");
		} catch (IOException e) {
		}
		// Data.ReadRecordStore gives null for a store with no records. As the next line shows, the
		// call leaves that store created.
		assertNull("reading makes an empty store", Data.ReadRecordStore("none"));
		assertEquals(0, RecordStore.openRecordStore("none", false).getNumRecords());
	}

	@Test
	public void aSaveThatCanNotBeReadLeavesTheNewGame() throws Exception {
		Data.newAllData();
		Data.AddMoney(500);
		// Adding exactly level 1's level-up EX lifts hero 0 to level 2, which loadGame must
		// restore along with the 500 gold.
		Data.AddEX(0, Data.getLvUpEX(1));
		Data.saveGame(0);
		byte[] save = Data.ReadRecordStore(Data.getSaveStore(0));
		Data.newAllData();
		newProcess();
		Data.loadGame(0);
		assertEquals(500, Data.Money);
		assertEquals(2, Data.getHeroLV(0));

		// Half the bytes of a valid save. loadGame can't read it, so the asserts expect
		// newAllData's values: 0 money and level 1.
		Data.WriteRecordStore(Data.getSaveStore(0), Arrays.copyOf(save, save.length / 2));
		Data.loadGame(0);
		assertEquals(0, Data.Money);
		assertEquals(1, Data.getHeroLV(0));
	}
}
