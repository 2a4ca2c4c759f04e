/*
 * Stores saved sentences in a single SQLite table of auto-increment id, title and sentence text,
 * at schema version 1. Callers insert a SavedGrammarModel, read all rows back as models, and
 * delete a row by id. Each method opens the database through getWritableDatabase when it is
 * called. The id filled into each model on read is the value deleteSavedGrammar matches.
 */
package grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import grammar.keyboard.grammar.checker.auto.correct.grammar.sentence.Model.SavedGrammarModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "GrammarKeyboard.db";

    public static final String GRAMMAR_TABLE_NAME = "tbl_grammar_saved";
    public static final String GRAMMAR_COLUMN_ID = "id";
    public static final String GRAMMAR_COLUMN_TITLE = "title";
    public static final String GRAMMAR_COLUMN_SENTENCE = "grammar_sentence";


    public DBHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table together with its
        // saved rows.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order id, title, grammar_sentence is relied on by getAllGrammarSentence,
        // which reads indices 0, 1 and 2 from a select *.
        db.execSQL(
                "create table " + GRAMMAR_TABLE_NAME + " (id integer primary key AUTOINCREMENT, title text, grammar_sentence text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and recreated rather than migrated, so every saved sentence is lost
        // on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + GRAMMAR_TABLE_NAME);
        onCreate(db);
    }

    public boolean insertGrammar(SavedGrammarModel savedGrammarModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // id is left out so SQLite assigns the next AUTOINCREMENT value.
        contentValues.put(GRAMMAR_COLUMN_TITLE, savedGrammarModel.getTitle());
        contentValues.put(GRAMMAR_COLUMN_SENTENCE, savedGrammarModel.getGrammarSentence());

        // The row id from insert is -1 on failure.
        return db.insert(GRAMMAR_TABLE_NAME, null, contentValues) != -1;
    }


    public List<SavedGrammarModel> getAllGrammarSentence() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<SavedGrammarModel> savedGrammarModelArrayList = new ArrayList<>();
        // There is no ORDER BY, so rows come back in whatever order SQLite returns.
        Cursor res = db.rawQuery("select * from " + GRAMMAR_TABLE_NAME, null);

        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        res.moveToFirst();

        while (!res.isAfterLast()) {
            SavedGrammarModel savedGrammarModel = new SavedGrammarModel();
            // The id is read as text and parsed; for example, stored id 7 reads as "7" and becomes
            // 7.
            savedGrammarModel.setId(Integer.parseInt(res.getString(0)));
            savedGrammarModel.setTitle(res.getString(1));
            savedGrammarModel.setGrammarSentence(res.getString(2));
            savedGrammarModelArrayList.add(savedGrammarModel);
            res.moveToNext();
        }
        // Closing the cursor here, after the last row is consumed, releases it before the list is
        // returned.
        res.close();

        return savedGrammarModelArrayList;
    }

    public Integer deleteSavedGrammar(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 1 for an existing id and 0 when none matches; a null
        // id throws when unboxed for Integer.toString.
        return db.delete(GRAMMAR_TABLE_NAME,
                "id = ? ",
                new String[]{Integer.toString(id)});
    }
}
