/*
 * Declares the database operations on log_model: inserting any number of LogModel rows, deleting
 * one by its id, and reading every row.
 */
package com.privonor.jwellerscalculator.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LogDao {

    @Insert
    void insert(LogModel... logModel);

    @Delete
    void delete(LogModel logModel);

    @Query("SELECT * FROM log_model" )
    List<LogModel> getAllLog();

}
