/*
 * Saves position searches and veteran searches for users "1", "1" and "2" through SearchDataStore,
 * then checks that each kind is listed per user in the order saved, and that a deletion removes
 * one entry without touching other users' entries or the other kind.
 */
package com.dalnobex.recruit.data;

import static org.junit.Assert.assertEquals;

import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.entity.SearchPositionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchDataStoreTest {

	@Test
	public void savedSearchesPerUser() {
		SearchDataStore store = new SearchDataStore(RuntimeEnvironment.getApplication());
		// User "1" saves twice and user "2" once, so each kind has two entries for "1" and one for
		// "2".
		String[] users = { "1", "1", "2" };
		for (int i = 0; i < users.length; i++) {
			SearchPositionEntity position = new SearchPositionEntity();
			position.setUserId(users[i]);
			position.setKeyword("司机" + i);
			store.saveSearchPosition(position);
			SearchEntity veteran = new SearchEntity();
			veteran.setUserId(users[i]);
			veteran.setKeyword("炊事员" + i);
			store.saveSearch(veteran);
		}
		List<SearchPositionEntity> positions = store.getSearchPositions("1");
		assertEquals(2, positions.size());
		// The first saved comes first.
		assertEquals("司机0", positions.get(0).getKeyword());
		assertEquals(1, store.getSearchEntities("2").size());

		// Deleting 司机0 leaves 司机1 for user "1" and keeps user "2"'s entry.
		store.deleteSearchPosition(positions.get(0));
		positions = store.getSearchPositions("1");
		assertEquals(1, positions.size());
		assertEquals("司机1", positions.get(0).getKeyword());
		assertEquals(1, store.getSearchPositions("2").size());
		List<SearchEntity> veterans = store.getSearchEntities("1");
		// Index 1 is 炊事员1, so 炊事员0 is left.
		store.deleteSearch(veterans.get(1));
		assertEquals("炊事员0", store.getSearchEntities("1").get(0).getKeyword());
		assertEquals(1, store.getSearchEntities("1").size());
	}
}
