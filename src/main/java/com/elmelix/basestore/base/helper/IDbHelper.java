package com.elmelix.basestore.base.helper;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elmelix.basestore.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * 此类封装调用者提供的数据库和自定义的数据库
 * 阅读代码提示：根据各种不同的数据库的使用情况创建特定的本地数据库子类以便处理各自的业务
 */
public abstract  class IDbHelper<V extends RoomDatabase> {
    /**
     * Set once by initDataBase during construction and returned by getRoomDB.
     */
    private V roomDataBase;
    /**
     * Supplies the database name and migrations; it must be assigned before initDataBase runs,
     * because that method reads it through getDbInfo.
     */
    private IDbService  IDbService;
    protected IDbHelper(Context context,Class<V> dbClazz,IDbService IDbService) {
        // This assignment must come before initDataBase, otherwise getDbInfo throws while the
        // database is being built.
        this.IDbService = IDbService;
        initDataBase(context, dbClazz);
    }

    public V getRoomDB() {
        return roomDataBase;
    }

    private void initDataBase(Context context, Class<V> dbClazz) {
        // The database file name comes from the config; getDbInfo throws here if the constructor
        // received a null config.
        RoomDatabase.Builder<V> vBuilder = Room.databaseBuilder(context, dbClazz, getDbInfo().getDbName())
                .allowMainThreadQueries()//允许主线程操作，否则调用get方法需要使用异步回调的方式，就这当前代码而言是同步操作
                .fallbackToDestructiveMigration()//升级时允许删除原来的表重新建表
                .addCallback(new RoomDatabase.Callback() {
                    // onCreate and onOpen add nothing beyond the default behavior.
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                });
        // With null migrations, no addMigrations call is made; the destructive fallback then
        // recreates the tables on any version change.
        if (getDbInfo().getMigrations() == null) {
            roomDataBase = vBuilder.build();
        } else {
            // getMigrations is called a second time here, so the config should return the same
            // array on every call.
            roomDataBase = vBuilder.addMigrations(getDbInfo().getMigrations()).build();
        }
    }

    public IDbService getDbInfo() {
        // Reached only when the constructor was given a null config; the message asks for
        // initialization first.
        if (IDbService == null) {
            throw new NullPointerException("先调用init进行数据库信息的初始化操作");
        }
        return IDbService;
    }

    /**
     * Nothing runs until subscribe, and no scheduler is applied, so the callback runs on the
     * subscribing thread. Exceptions from the callback reach the observer through onError instead
     * of being thrown. In RxJava 2, a null result arrives as a NullPointerException error.
     */
    public  <T> Single<T> insert(final InsertSql<T> insertSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = insertSql.insert(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same lazy pattern as insert(InsertSql), applied to a delete callback.
     */
    public  <T> Single<T> delete(final DeleteSql<T> deleteSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Same lazy pattern as insert(InsertSql), applied to an update callback.
     */
    public  <T> Single<T> update(final UpdateSql<T> updateSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
    /**
     * Same lazy pattern as insert(InsertSql); the callback's return value becomes the Single's
     * success value.
     */
    public  <T> Single<T> query(final QuerySql<T> querySql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = querySql.query(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Subscribes immediately, with threading decided by SchedulerHelper.applySingleSchedulers,
     * then delivers the outcome to insertSql's own onSuccess or onError. Disposing the returned
     * observer stops those callbacks from being called.
     */
    public <T> DisposableSingleObserver<T> insert(final InsertSqlTodo<T> insertSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = insertSql.insert(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers()).subscribeWith(new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                insertSql.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                insertSql.onError(e);
            }
        });
    }

    /**
     * Same immediate-subscribe pattern as insert(InsertSqlTodo), applied to deleteSql.
     */
    public <T> DisposableSingleObserver<T> delete(final DeleteSqlTodo<T> deleteSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = deleteSql.delete(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers()).subscribeWith(new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                deleteSql.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                deleteSql.onError(e);
            }
        });
    }

    /**
     * Same immediate-subscribe pattern as insert(InsertSqlTodo), applied to updateSql.
     */
    public <T> DisposableSingleObserver<T> update(final UpdateSqlTodo<T> updateSql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = updateSql.update(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers()).subscribeWith(new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                updateSql.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                updateSql.onError(e);
            }
        });
    }

    /**
     * Same immediate-subscribe pattern as insert(InsertSqlTodo), applied to querySql.
     */
    public <T> DisposableSingleObserver<T> query(final QuerySqlTodo<T> querySql) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) {
                try {
                    T data = querySql.query(IDbHelper.this);
                    emitter.onSuccess(data);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).compose(SchedulerHelper.<T>applySingleSchedulers()).subscribeWith(new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                querySql.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                querySql.onError(e);
            }
        });
    }
/*****************************回调实现封装*****************************************************/
    public interface QuerySql<T> {
        /**
         * Receives the helper so the callback can reach getRoomDB and its DAOs; whatever it
         * returns becomes the success value.
         */
        T query(IDbHelper dbHelper);
    }

    public interface UpdateSql<T> {
        T update(IDbHelper dbHelper);
    }

    public interface DeleteSql<T> {
        T delete(IDbHelper dbHelper);
    }

    public interface InsertSql<T> {
        T insert(IDbHelper dbHelper);
    }

    public interface ISql<T> {
        void onSuccess(T t);

        void onError(Throwable e);
    }

    public interface QuerySqlTodo<T> extends ISql<T> {
        /**
         * Combines the work and its result callbacks in one object, so a single argument serves
         * the subscribing variants.
         */
        T query(IDbHelper dbHelper);
    }

    public interface UpdateSqlTodo<T> extends ISql<T> {
         T update(IDbHelper dbHelper);
    }

    public interface DeleteSqlTodo<T> extends ISql<T> {
         T delete(IDbHelper dbHelper);
    }

    public interface InsertSqlTodo<T> extends ISql<T> {
        T insert(IDbHelper dbHelper);
    }
}
