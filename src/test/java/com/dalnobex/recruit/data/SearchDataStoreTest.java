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
		for (String user : new String[] { "1", "1", "2" }) {
			SearchPositionEntity position = new SearchPositionEntity();
			position.setUserId(user);
			position.setKeyword("司机" + user);
			store.saveSearchPosition(position);
			SearchEntity veteran = new SearchEntity();
			veteran.setUserId(user);
			veteran.setKeyword("炊事员" + user);
			store.saveSearch(veteran);
		}
		List<SearchPositionEntity> positions = store.getSearchPositions("1");
		assertEquals(2, positions.size());
		assertEquals("司机1", positions.get(0).getKeyword());
		assertEquals(1, store.getSearchEntities("2").size());

		store.deleteSearchPosition(positions.get(0));
		assertEquals(1, store.getSearchPositions("1").size());
		assertEquals(1, store.getSearchPositions("2").size());
		List<SearchEntity> veterans = store.getSearchEntities("1");
		store.deleteSearch(veterans.get(1));
		assertEquals("炊事员1", store.getSearchEntities("1").get(0).getKeyword());
		assertEquals(1, store.getSearchEntities("1").size());
	}
}
