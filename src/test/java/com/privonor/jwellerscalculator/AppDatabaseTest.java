/*
 * Checks that rows survive closing the shared database. A row is inserted, then closeDatabase
 * closes and drops the instance. rows() then builds a new instance on the same file and reads back
 * the category and the float pakaPoint unchanged.
 */
package com.privonor.jwellerscalculator;

import static org.junit.Assert.assertEquals;

import com.privonor.jwellerscalculator.db.AppDatabase;
import com.privonor.jwellerscalculator.db.LogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest extends AppTestBase {

    @Test
    public void existingDatabaseFileOpensAgainWithItsRows() throws Exception {
        LogModel row = new LogModel();
        row.setView("Sum");
        row.setCategory("Minus");
        row.setPakaPoint(4.5f);
        AppDatabase.getDBInstance(RuntimeEnvironment.getApplication()).logDao().insert(row);
        closeDatabase();

        LogModel stored = rows().get(0);
        assertEquals("Minus", stored.getCategory());
        assertEquals(4.5f, stored.getPakaPoint(), 0f);
    }
}
