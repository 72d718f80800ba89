package ir.pelrotro.wave.AccountingPart.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer screen (opened from the developer-code dialog of the settings) that browses the app's
 * SQLite databases read-only: pick a database and a table, and page through its rows.
 */
public class AndroidDatabaseManager extends AppCompatActivity {

    /**
     * Rows per page, and the step of the < and > buttons.
     */
    private static final int PAGE_SIZE = 50;

    private Spinner spDatabases, spTables;
    private TextView txtInfo;
    private TableLayout table;
    private Button btnPrev, btnNext;

    private SQLiteDatabase db;
    private String currentTable;
    private long rowCount;
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        spDatabases = new Spinner(this);
        spTables = new Spinner(this);
        txtInfo = new TextView(this);
        LinearLayout pager = new LinearLayout(this);
        pager.setOrientation(LinearLayout.HORIZONTAL);
        btnPrev = new Button(this);
        btnPrev.setText("<");
        btnNext = new Button(this);
        btnNext.setText(">");
        pager.addView(btnPrev);
        pager.addView(btnNext);

        table = new TableLayout(this);
        HorizontalScrollView hScroll = new HorizontalScrollView(this);
        hScroll.addView(table);
        ScrollView vScroll = new ScrollView(this);
        vScroll.addView(hScroll);

        root.addView(spDatabases);
        root.addView(spTables);
        root.addView(txtInfo);
        root.addView(pager);
        // The table takes the remaining height (weight 1) and scrolls in both directions.
        root.addView(vScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Only the database files themselves; their journal/WAL companions are not databases.
        List<String> names = new ArrayList<>();
        for (String name : databaseList())
            if (!name.endsWith("-journal") && !name.endsWith("-wal") && !name.endsWith("-shm"))
                names.add(name);
        // Setting the adapter selects the first database, which the listener below then opens.
        spDatabases.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spDatabases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                openDatabase(names.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no database the listener never fires, so the message is set here.
        if (names.isEmpty()) txtInfo.setText("No database");

        btnPrev.setOnClickListener(v -> {
            // Goes back one page, but never before the first row.
            offset = Math.max(0, offset - PAGE_SIZE);
            showPage();
        });
        btnNext.setOnClickListener(v -> {
            // Moves forward only while rows remain past this page; otherwise the same page is
            // drawn again.
            if (offset + PAGE_SIZE < rowCount) offset += PAGE_SIZE;
            showPage();
        });
    }

    private void openDatabase(String name) {
        // Only one database is open at a time.
        closeDatabase();
        try {
            // Opened read-only, so browsing cannot change the app's data.
            db = SQLiteDatabase.openDatabase(getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            // String.valueOf shows "null" when the exception has no message.
            txtInfo.setText(String.valueOf(e.getMessage()));
            spTables.setAdapter(null);
            table.removeAllViews();
            return;
        }
        List<String> tables = new ArrayList<>();
        // Table names in name order, read from SQLite's own catalogue.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", new String[]{"table"})) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // Setting the adapter selects the first table, which shows its first page.
        spTables.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tables));
        spTables.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentTable = tables.get(position);
                offset = 0;
                showPage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no table there is no selection event, so the old table's rows are cleared here.
        if (tables.isEmpty()) {
            currentTable = null;
            txtInfo.setText("No table");
            table.removeAllViews();
        }
    }

    /** Shows PAGE_SIZE rows of the current table from offset on, with the column names as header. */
    private void showPage() {
        table.removeAllViews();
        // Nothing is shown while no database or table is open.
        if (db == null || currentTable == null) return;
        // The table name comes from sqlite_master, not from the user; it is quoted as an identifier.
        String quoted = "\"" + currentTable.replace("\"", "\"\"") + "\"";
        // Counted on every page, so the range and buttons match the table as it is now. A name
        // like a"b is quoted as "a""b".
        try (Cursor count = db.rawQuery("SELECT COUNT(*) FROM " + quoted, null)) {
            rowCount = count.moveToFirst() ? count.getLong(0) : 0;
        }
        // Page size and offset are passed as arguments, not written into the SQL.
        try (Cursor c = db.rawQuery("SELECT * FROM " + quoted + " LIMIT ? OFFSET ?",
                new String[]{String.valueOf(PAGE_SIZE), String.valueOf(offset)})) {
            TableRow header = new TableRow(this);
            for (String col : c.getColumnNames()) header.addView(cell(col, true));
            table.addView(header);
            while (c.moveToNext()) {
                TableRow row = new TableRow(this);
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String value;
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            value = "NULL";
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            // A blob shows only its length, e.g. BLOB(16).
                            value = "BLOB(" + c.getBlob(i).length + ")";
                            break;
                        default:
                            value = c.getString(i);
                    }
                    row.addView(cell(value, false));
                }
                table.addView(row);
            }
        }
        // Example: offset 50 in a table of 120 rows shows "name: 51-100 / 120". An empty table
        // shows "0-0 / 0".
        long last = Math.min(offset + PAGE_SIZE, rowCount);
        txtInfo.setText(currentTable + ": " + (rowCount == 0 ? 0 : offset + 1) + "-" + last + " / " + rowCount);
        btnPrev.setEnabled(offset > 0);
        btnNext.setEnabled(last < rowCount);
    }

    private TextView cell(String text, boolean header) {
        TextView tv = new TextView(this);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setText(text);
        // Long values wrap to at most three lines, so one cell cannot grow a row without bound.
        tv.setMaxLines(3);
        if (header) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    private void closeDatabase() {
        if (db != null && db.isOpen()) db.close();
        db = null;
    }

    @Override
    protected void onDestroy() {
        // The database is closed together with the screen.
        closeDatabase();
        super.onDestroy();
    }
}
