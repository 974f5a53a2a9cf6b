/*
 * Stores and reads saved search filters per user in two SQLite tables: search_info maps to
 * SearchPositionEntity and searchv_info maps to SearchEntity. Every method opens its own database
 * through SearchDatabaseHelper and closes it in finally, so no connection is held between calls.
 * When SQLite fails, reads return a list that may be empty and writes return false instead of
 * throwing. Inserts pass null for id so SQLite assigns the autoincrement key, and deletes match on
 * that key.
 */
package com.dalnobex.recruit.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalnobex.recruit.entity.SearchEntity;
import com.dalnobex.recruit.entity.SearchPositionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 *
 */
public class SearchDataStore {
    /**
     * Creates the schema on first open and is shared by every method.
     */
    private SearchDatabaseHelper mDBHelper;

    public SearchDataStore(Context context) {
        mDBHelper = new SearchDatabaseHelper(context);
    }

    /**
     * 查询职位属性实体对象
     */
    public List<SearchPositionEntity> getSearchPositions(String userId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        List<SearchPositionEntity> SearchPositionEntities = new ArrayList<SearchPositionEntity>();
        try {
            db = mDBHelper.getReadableDatabase();
            // userId is bound as a parameter rather than spliced into the SQL text.
            String[] selectionArgs = new String[]{userId};
            // The order of the select list fixes the cursor indexes read below; remark is index 10
            // and fills the keyword.
            cur = db.rawQuery("select id,userid ,cityid ,cityname ,industryid ,industryname ,workageid ,workage ,degreeid ,degree ,remark from search_info where userid = ?", selectionArgs);
            System.out.println("==cursor==" + cur.getCount());
            if (cur != null) {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        SearchPositionEntity searchEntity = new SearchPositionEntity();
                        // The integer key becomes a string id, for example 7 becomes "7", which
                        // the delete methods send back.
                        searchEntity.setId(cur.getLong(0) + "");
                        searchEntity.setUserId(cur.getString(1));
                        searchEntity.setCityId(cur.getString(2));
                        searchEntity.setCity(cur.getString(3));
                        searchEntity.setIndustryId(cur.getString(4));
                        searchEntity.setIndustry(cur.getString(5));
                        searchEntity.setWorkAgeId(cur.getString(6));
                        searchEntity.setWorkAge(cur.getString(7));
                        searchEntity.setDegreeId(cur.getString(8));
                        searchEntity.setDegree(cur.getString(9));
                        searchEntity.setKeyword(cur.getString(10));
                        SearchPositionEntities.add(searchEntity);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; rows read before the failure stay in the returned list.
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database that produced it.
            try {
                cur.close();
                db.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return SearchPositionEntities;
    }

    public List<SearchEntity> getSearchEntities(String userId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        List<SearchEntity> SearchEntities = new ArrayList<SearchEntity>();
        try {
            db = mDBHelper.getReadableDatabase();
            String[] selectionArgs = new String[]{userId};
            // stateid and state, indexes 4 and 5, fill the resume status fields; the select order,
            // not the table's declared order, sets these indexes.
            cur = db.rawQuery(
                    "select id ,userid ,cityid ,cityname ,stateid ,state ,degreeid ,degree ,workagestart ,workageend ,enlistDate ,retireDate ,remark from searchv_info where userid = ?",
                    selectionArgs);
            System.out.println("==cursor==" + cur.getCount());
            if (cur != null) {
                if (cur.getCount() > 0) {
                    while (cur.moveToNext()) {
                        SearchEntity searchEntity = new SearchEntity();
                        searchEntity.setId(cur.getLong(0) + "");
                        searchEntity.setUserId(cur.getString(1));
                        searchEntity.setCityId(cur.getString(2));
                        searchEntity.setCity(cur.getString(3));
                        searchEntity.setResumeStatusId(cur.getString(4));
                        searchEntity.setResumeStatus(cur.getString(5));
                        searchEntity.setDegreeId(cur.getString(6));
                        searchEntity.setDegree(cur.getString(7));
                        searchEntity.setWorkAgeStart(cur.getString(8));
                        searchEntity.setWorkAgeEnd(cur.getString(9));
                        searchEntity.setEnlistDate(cur.getString(10));
                        searchEntity.setRetireDate(cur.getString(11));
                        searchEntity.setKeyword(cur.getString(12));
                        SearchEntities.add(searchEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cur.close();
                db.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return SearchEntities;
    }

    public boolean saveSearchPosition(SearchPositionEntity searchPositionEntity) {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getWritableDatabase();
            db.execSQL(
                    "insert into search_info (id ,userid ,cityid ,cityname ,industryid ,industryname ,workageid ,workage ,degreeid ,degree ,remark) values (?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{null, searchPositionEntity.getUserId(),
                            searchPositionEntity.getCityId(), searchPositionEntity.getCity(),
                            searchPositionEntity.getIndustryId(), searchPositionEntity.getIndustry(),
                            searchPositionEntity.getWorkAgeId(), searchPositionEntity.getWorkAge(),
                            searchPositionEntity.getDegreeId(), searchPositionEntity.getDegree(),
                            searchPositionEntity.getKeyword()});
            // Reached only if execSQL did not throw.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e2) {
                // A failure to close is swallowed without logging.
                e2.toString();
            }
        }
        return result;
    }

    public boolean saveSearch(SearchEntity searchEntity) {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getWritableDatabase();
            // Thirteen placeholders match thirteen named columns; because the columns are named,
            // their order in CREATE TABLE does not matter.
            db.execSQL(
                    "insert into searchv_info (id ,userid ,cityid ,cityname ,stateid ,state ,degreeid ,degree ,workagestart ,workageend ,enlistDate ,retireDate ,remark) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{null, searchEntity.getUserId(),
                            searchEntity.getCityId(), searchEntity.getCity(),
                            searchEntity.getResumeStatusId(),
                            searchEntity.getResumeStatus(),
                            searchEntity.getDegreeId(), searchEntity.getDegree(),
                            searchEntity.getWorkAgeStart(),
                            searchEntity.getWorkAgeEnd(),
                            searchEntity.getEnlistDate(),
                            searchEntity.getRetireDate(),
                            searchEntity.getKeyword()});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e2) {
                e2.toString();
            }
        }
        return result;
    }

    public boolean deleteSearchPosition(SearchPositionEntity searchPositionEntity) {

        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getWritableDatabase();
            // The id is bound as text, and SQLite applies numeric affinity when comparing it with
            // the INTEGER PRIMARY KEY, so "7" matches row 7; true is returned even when no row
            // matched.
            db.execSQL("delete from search_info where id = ?",
                    new String[]{searchPositionEntity.getId() + ""});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;

    }

    public boolean deleteSearch(SearchEntity searchEntity) {

        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = mDBHelper.getWritableDatabase();
            // As with search_info, success means only that the statement ran, not that a row was
            // removed.
            db.execSQL("delete from searchv_info where id = ?",
                    new String[]{searchEntity.getId() + ""});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return result;

    }
}
