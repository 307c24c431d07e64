// Stand-in for Realm's io.realm.RealmList: the list type of model fields, filled by Gson from JSON arrays and read by
// index. The in-memory store (RealmStore) copies it element by element when its owner is saved.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }
}
