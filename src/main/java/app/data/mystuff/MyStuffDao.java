/*
 * Query contract for MyStuffItem records, with lookups by token, category or parent that each
 * return a list, and a bulk insert that returns a long array.
 */
package app.data.mystuff;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;

/**
 * Encapsulate the queries we require
 */
public interface MyStuffDao {

    List<MyStuffItem> findByToken(@NonNull String token);

    List<MyStuffItem> findByCategory(@NonNull String category);

    List<MyStuffItem> findByParent(@NonNull String parent);

    long[] insertAll(@NonNull List<MyStuffItem> items);

}
