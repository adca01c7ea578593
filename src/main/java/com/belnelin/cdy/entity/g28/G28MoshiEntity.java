/*
 * Model record holding one dou amount per number 0 to 27 in n0In to n27In, exposed as lists over
 * four number ranges: get28List covers 0 to 27, get10List 1 to 10, get11List 2 to 12 and get16List
 * 3 to 18. Each list is built on its first call and the same list is returned afterwards. The sum
 * and NStr methods read only these cached lists, so entries edited through a returned list change
 * later results, while field changes made after the first call do not. The four lists hold
 * separate entry objects, even for the same number.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class G28MoshiEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;
    public String modelName;
    public int winTo;
    public int lossTo;
    /**
     * One dou amount per number, the suffix being the number; get28Sum adds the list entries
     * itself rather than reading sumIn, so the two can differ once entries are edited.
     */
    public long n0In, n1In, n2In, n3In, n4In, n5In, n6In, n7In, n8In, n9In, n10In, n11In,
            n12In, n13In, n14In, n15In, n16In, n17In, n18In, n19In, n20In, n21In, n22In,
            n23In, n24In, n25In, n26In, n27In, sumIn;

    public G28MoshiEntity() {

    }

    /**
     * Only the name is set; every amount starts at 0, so lists built before the amounts are filled
     * hold zeros.
     */
    public G28MoshiEntity(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Cache for get28List; it is not marked transient, so if the object is serialized this list
     * goes with it, while the other three are rebuilt on demand.
     */
    private List<G28MoshiNumEntity> list = null;

    /**
     * Caches of get10List, get11List and get16List, kept apart from list.
     */
    private transient List<G28MoshiNumEntity> list10 = null, list11 = null, list16 = null;

    /**
     * Builds 28 entries on the first call only, each number paired with its nXIn value, e.g.
     * number 13 gets n13In; later calls return the same list.
     */
    public List<G28MoshiNumEntity> get28List() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new G28MoshiNumEntity(0, n0In));
            list.add(new G28MoshiNumEntity(1, n1In));
            list.add(new G28MoshiNumEntity(2, n2In));
            list.add(new G28MoshiNumEntity(3, n3In));
            list.add(new G28MoshiNumEntity(4, n4In));
            list.add(new G28MoshiNumEntity(5, n5In));
            list.add(new G28MoshiNumEntity(6, n6In));
            list.add(new G28MoshiNumEntity(7, n7In));
            list.add(new G28MoshiNumEntity(8, n8In));
            list.add(new G28MoshiNumEntity(9, n9In));
            list.add(new G28MoshiNumEntity(10, n10In));
            list.add(new G28MoshiNumEntity(11, n11In));
            list.add(new G28MoshiNumEntity(12, n12In));
            list.add(new G28MoshiNumEntity(13, n13In));
            list.add(new G28MoshiNumEntity(14, n14In));
            list.add(new G28MoshiNumEntity(15, n15In));
            list.add(new G28MoshiNumEntity(16, n16In));
            list.add(new G28MoshiNumEntity(17, n17In));
            list.add(new G28MoshiNumEntity(18, n18In));
            list.add(new G28MoshiNumEntity(19, n19In));
            list.add(new G28MoshiNumEntity(20, n20In));
            list.add(new G28MoshiNumEntity(21, n21In));
            list.add(new G28MoshiNumEntity(22, n22In));
            list.add(new G28MoshiNumEntity(23, n23In));
            list.add(new G28MoshiNumEntity(24, n24In));
            list.add(new G28MoshiNumEntity(25, n25In));
            list.add(new G28MoshiNumEntity(26, n26In));
            list.add(new G28MoshiNumEntity(27, n27In));
        }
        return list;
    }

    /**
     * Eleven entries for numbers 2 to 12, built once and then stored in list11.
     */
    public List<G28MoshiNumEntity> get11List() {
        if (list11 == null) {
            // This local name hides the field list, so building here never touches the get28List
            // cache.
            List<G28MoshiNumEntity> list = new ArrayList<>();
            list.add(new G28MoshiNumEntity(2, n2In));
            list.add(new G28MoshiNumEntity(3, n3In));
            list.add(new G28MoshiNumEntity(4, n4In));
            list.add(new G28MoshiNumEntity(5, n5In));
            list.add(new G28MoshiNumEntity(6, n6In));
            list.add(new G28MoshiNumEntity(7, n7In));
            list.add(new G28MoshiNumEntity(8, n8In));
            list.add(new G28MoshiNumEntity(9, n9In));
            list.add(new G28MoshiNumEntity(10, n10In));
            list.add(new G28MoshiNumEntity(11, n11In));
            list.add(new G28MoshiNumEntity(12, n12In));
            list11 = list;
        }
        return list11;
    }

    /**
     * Ten entries for numbers 1 to 10, cached in list10; number 0 is left out.
     */
    public List<G28MoshiNumEntity> get10List() {
        if (list10 == null) {
            List<G28MoshiNumEntity> list = new ArrayList<>();
            list.add(new G28MoshiNumEntity(1, n1In));
            list.add(new G28MoshiNumEntity(2, n2In));
            list.add(new G28MoshiNumEntity(3, n3In));
            list.add(new G28MoshiNumEntity(4, n4In));
            list.add(new G28MoshiNumEntity(5, n5In));
            list.add(new G28MoshiNumEntity(6, n6In));
            list.add(new G28MoshiNumEntity(7, n7In));
            list.add(new G28MoshiNumEntity(8, n8In));
            list.add(new G28MoshiNumEntity(9, n9In));
            list.add(new G28MoshiNumEntity(10, n10In));
            list10 = list;
        }
        return list10;
    }

    /**
     * Sixteen entries for numbers 3 to 18, cached in list16 on first use.
     */
    public List<G28MoshiNumEntity> get16List() {
        if (list16 == null) {
            List<G28MoshiNumEntity> list = new ArrayList<>();
            list.add(new G28MoshiNumEntity(3, n3In));
            list.add(new G28MoshiNumEntity(4, n4In));
            list.add(new G28MoshiNumEntity(5, n5In));
            list.add(new G28MoshiNumEntity(6, n6In));
            list.add(new G28MoshiNumEntity(7, n7In));
            list.add(new G28MoshiNumEntity(8, n8In));
            list.add(new G28MoshiNumEntity(9, n9In));
            list.add(new G28MoshiNumEntity(10, n10In));
            list.add(new G28MoshiNumEntity(11, n11In));
            list.add(new G28MoshiNumEntity(12, n12In));
            list.add(new G28MoshiNumEntity(13, n13In));
            list.add(new G28MoshiNumEntity(14, n14In));
            list.add(new G28MoshiNumEntity(15, n15In));
            list.add(new G28MoshiNumEntity(16, n16In));
            list.add(new G28MoshiNumEntity(17, n17In));
            list.add(new G28MoshiNumEntity(18, n18In));
            list16 = list;
        }
        return list16;
    }

    /**
     * Adds dou over the 28 cached entries; e.g. 100 on numbers 13 and 14 and 0 elsewhere gives
     * 200.
     */
    public long get28Sum() {
        long a = 0;
        List<G28MoshiNumEntity> entities = get28List();
        for (G28MoshiNumEntity e : entities) {
            a += e.dou;
        }
        return a;
    }

    /**
     * Joins the 28 cached dou values in number order from 0, each followed by a comma, so the text
     * always ends with a comma, e.g. 0,0,...,100,0,.
     */
    public String get28NStr() {
        String s = "";
        List<G28MoshiNumEntity> entities = get28List();
        for (G28MoshiNumEntity e : entities) {
            s += e.dou + ",";
        }
        return s;
    }

    /**
     * Sum over numbers 2 to 12 only; amounts on 0, 1 and 13 to 27 are left out.
     */
    public long get11Sum() {
        long a = 0;
        List<G28MoshiNumEntity> entities = get11List();
        for (G28MoshiNumEntity e : entities) {
            a += e.dou;
        }
        return a;
    }

    /**
     * Sum over numbers 3 to 18 only, read from the list16 cache.
     */
    public long get16Sum() {
        long a = 0;
        List<G28MoshiNumEntity> entities = get16List();
        for (G28MoshiNumEntity e : entities) {
            a += e.dou;
        }
        return a;
    }

    /**
     * Sum over numbers 1 to 10 only, read from the list10 cache.
     */
    public long get10Sum() {
        long a = 0;
        List<G28MoshiNumEntity> entities = get10List();
        for (G28MoshiNumEntity e : entities) {
            a += e.dou;
        }
        return a;
    }

    /**
     * Eleven comma-terminated values for numbers 2 to 12.
     */
    public String get11NStr() {
        String s = "";
        List<G28MoshiNumEntity> entities = get11List();
        for (G28MoshiNumEntity e : entities) {
            s += e.dou + ",";
        }
        return s;
    }

    /**
     * Ten comma-terminated values for numbers 1 to 10.
     */
    public String get10NStr() {
        String s = "";
        List<G28MoshiNumEntity> entities = get10List();
        for (G28MoshiNumEntity e : entities) {
            s += e.dou + ",";
        }
        return s;
    }

    /**
     * Sixteen comma-terminated values for numbers 3 to 18.
     */
    public String get16NStr() {
        String s = "";
        List<G28MoshiNumEntity> entities = get16List();
        for (G28MoshiNumEntity e : entities) {
            s += e.dou + ",";
        }
        return s;
    }
}
