/*
 * One bet record for a qi, with per-number amounts n0In to n27In, a second private set n0 to n27,
 * totals, open status and a nickname. getList merges the two sets into 28 G28BetNumEntity entries,
 * number 0 to 27, and caches them.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class G28MyBetEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    public int id;
    public int qi;
    public int qiId;
    public int sumn;
    public long n0In, n1In, n2In, n3In, n4In, n5In, n6In, n7In, n8In, n9In, n10In, n11In,
            n12In, n13In, n14In, n15In, n16In, n17In, n18In, n19In, n20In, n21In, n22In,
            n23In, n24In, n25In, n26In, n27In, sumIn;
    /**
     * Private; in this class only getList reads them, where each becomes the addDou of its
     * matching entry.
     */
    private long n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16, n17, n18, n19, n20, n21, n22, n23, n24, n25, n26, n27;
    public long sumOut;

    public int openStatus; //0:未开奖  1:已开奖
    public String nickName;

    /**
     * Cache for getList, null until the first call.
     */
    private List<G28BetNumEntity> list = null;

    /**
     * On the first call pairs each number with nXIn as oldDou and nX as addDou, e.g. number 7 gets
     * n7In and n7; later calls return that same list, so amounts changed afterwards are not seen,
     * and rate and suohaRate stay 0 in every entry.
     */
    public List<G28BetNumEntity> getList() {
        if (list == null) {
            list = new ArrayList<>();

            list.add(new G28BetNumEntity(0, n0In, n0));
            list.add(new G28BetNumEntity(1, n1In, n1));
            list.add(new G28BetNumEntity(2, n2In, n2));
            list.add(new G28BetNumEntity(3, n3In, n3));
            list.add(new G28BetNumEntity(4, n4In, n4));
            list.add(new G28BetNumEntity(5, n5In, n5));
            list.add(new G28BetNumEntity(6, n6In, n6));
            list.add(new G28BetNumEntity(7, n7In, n7));
            list.add(new G28BetNumEntity(8, n8In, n8));
            list.add(new G28BetNumEntity(9, n9In, n9));
            list.add(new G28BetNumEntity(10, n10In, n10));
            list.add(new G28BetNumEntity(11, n11In, n11));
            list.add(new G28BetNumEntity(12, n12In, n12));
            list.add(new G28BetNumEntity(13, n13In, n13));
            list.add(new G28BetNumEntity(14, n14In, n14));
            list.add(new G28BetNumEntity(15, n15In, n15));
            list.add(new G28BetNumEntity(16, n16In, n16));
            list.add(new G28BetNumEntity(17, n17In, n17));
            list.add(new G28BetNumEntity(18, n18In, n18));
            list.add(new G28BetNumEntity(19, n19In, n19));
            list.add(new G28BetNumEntity(20, n20In, n20));
            list.add(new G28BetNumEntity(21, n21In, n21));
            list.add(new G28BetNumEntity(22, n22In, n22));
            list.add(new G28BetNumEntity(23, n23In, n23));
            list.add(new G28BetNumEntity(24, n24In, n24));
            list.add(new G28BetNumEntity(25, n25In, n25));
            list.add(new G28BetNumEntity(26, n26In, n26));
            list.add(new G28BetNumEntity(27, n27In, n27));
        }
        return list;
    }
}
