/*
 * Opens the SQLite file cabinet_monitor.db through SQLiteOpenHelper. The helper calls onCreate
 * when the file is first created and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onCreate runs the statements from getCreateSql in list order, and onUpgrade
 * hands off to doUpdate.
 */
package android.support.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ICabinetDataBase extends SQLiteOpenHelper
{
    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "cabinet_monitor.db";
    /**
     * 数据库版本
     */
    public static final int DATABASE_VERSION = 1;

    Context mContext;
    public ICabinetDataBase(Context context)
    {
        // Raising DATABASE_VERSION is what makes existing installs reach onUpgrade; onCreate runs
        // only for a new file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        Log.i("ICabinetDataBase", "db" + db);
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int version, int newVersion)
    {
        doUpdate(db, version, newVersion);
    }

    /**
     * 创建表格
     */
    private void createTable(SQLiteDatabase db)
    {
        List<String> commands = getCreateSql();
        if (commands != null && commands.size() > 0)
        {
            for (int i = 0; i < commands.size(); i++)
            {
                String command = commands.get(i);
                // Null or empty entries are skipped rather than passed to execSQL.
                if (!TextUtils.isEmpty(command))
                {
                    db.execSQL(command);
                }
            }
        }
    }

    private List<String> getCreateSql()
    {
        List<String> command = new ArrayList<String>();
        return command;
    }

    /**
     * 数据库升级
     */
    private void doUpdate(SQLiteDatabase db, int version, int newVersion)
    {

    }
}
