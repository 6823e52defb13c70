package com.privonor.jwellerscalculator.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * No migrations are added to the builder, so Room refuses to open an older file once this version
 * changes.
 */
@Database(entities = {LogModel.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract LogDao logDao();

    /**
     * One shared instance for the whole app; queries are allowed on the main thread because every
     * screen stores its row from a click.
     */
    public static synchronized AppDatabase getDBInstance(Context context) {
        if (INSTANCE == null) {
            // Built from the application context so the shared instance keeps no activity alive.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "jeweller_log_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
