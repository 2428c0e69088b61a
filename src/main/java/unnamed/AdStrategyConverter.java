/*
 * Turns an ad auto-strategy protobuf response into the Catalog model, and renders a short text
 * summary of a Catalog. convertResponse walks both strategy lists in the response. Each strategy
 * becomes a Category, each of its tables becomes a Group through convertTables, and each table's
 * details become Readings through convertDetails. The nesting Category, Group, Reading therefore
 * mirrors strategy, table, detail. The first list fills the catalog's categories and the V2 list
 * fills its archive, and describeConfig reads those two lists back to build the summary.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyConverter {
    public static Catalog.Category convertStrategy(AdAutoStrategyProto.AdAutoStrategy as)
    {
        long startTime = System.currentTimeMillis();
        Catalog.Category category = new Catalog.Category();
        // The label is the strategy id and the code is the ad position type. convertResponse
        // copies the same three fields inline for the first list, so both paths must stay in step.
        category.setLabel(as.getAutoStrategyId());
        category.setCode(as.getAdPositionType());
        category.setGroups(convertTables(as.getAdAutoStrategyTablesList()));

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742192L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return category;
    }

    private static ArrayList<Catalog.Reading> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> list)
    {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Reading> details = null;
        // A null or empty list yields null, not an empty list, so anyone reading the readings must
        // handle null.
        if (list != null && list.size() > 0) {
            details = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail s1 : list) {
                Catalog.Reading detail = new Catalog.Reading();
                // Narrowing casts to int: a fractional value is truncated toward zero, and a value
                // outside the int range does not keep its value.
                detail.setIndex((int) s1.getEcpmGapHigh());
                detail.setCount((int) s1.getEcpmGapLow());
                detail.setOffset(s1.getOrdinate());
                detail.setWeight(s1.getProbability());
                details.add(detail);
            }
        }

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742192L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return details;
    }


    public static String describeConfig(Catalog config)
    {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Category> categories = config.getCategories();
        // The archive list is the fallback source when no regular categories exist.
        ArrayList<Catalog.Category> vegetables = config.getArchive();
        StringBuilder builder = new StringBuilder();
        List<Catalog.Category> combined = new ArrayList<>();
        int categoriesSize = categories == null ? 0 : categories.size();
        String desc = "";
        if (categoriesSize > 0) {
            desc = Util.decode(new byte[]{},
                                  new byte[]{});
            combined.addAll(categories);
        }

        // total counts both lists even when combined holds only the categories. For example, with
        // 3 categories and 2 archived ones, total is 5 but only 3 labels are appended.
        int total = categoriesSize + (vegetables == null ? 0 : vegetables.size());
        // fall back to the archived list when there are no regular categories
        if (TextUtils.isEmpty(desc)) {
            desc = Util.decode(new byte[]{},
                                  new byte[]{});
            if (vegetables != null) {
                combined.addAll(vegetables);
            }
        }
        builder.append(desc);
        builder.append(Util.decode(new byte[]{}, new byte[]{}));
        builder.append(total);
        builder.append(Util.decode(new byte[]{}, new byte[]{}));
        // The label block is written only when total is positive, and each label is followed by
        // the same separator.
        if (total > 0) {
            builder.append(Util.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Category g : combined) {
                builder.append(g.getLabel());
                builder.append(Util.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(Util.decode(new byte[]{}, new byte[]{}));
        }

        String str = builder.toString();

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742192L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    private static ArrayList<Catalog.Group> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> list)
    {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Group> tables = null;
        if (list != null && list.size() > 0) {
            tables = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable t1 : list) {
                Catalog.Group table = new Catalog.Group();
                table.setLevel(t1.getAbscissa());
                // The bid price bounds are narrowed to int, the same way the detail gaps are.
                table.setTotal((int) t1.getBidPriceHigh());
                table.setRank((int) t1.getBidPriceLow());
                table.setReadings(convertDetails(t1.getAutoStrategyDetailsList()));
                table.setTags(t1.getAdPlatformsList());
                tables.add(table);
            }
        }

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742192L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return tables;
    }

    public static Catalog convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse response)
    {
        long startTime = System.currentTimeMillis();
        Catalog result = new Catalog();
        List<AdAutoStrategyProto.AdAutoStrategy> ss = response.getAutoStrategiesList();
        ArrayList<Catalog.Category> categories;
        // Each list is attached to the result before it is filled, so the Catalog holds every
        // category added in the loop.
        if (ss != null) {
            categories = new ArrayList<>();
            result.setCategories(categories);
            for (AdAutoStrategyProto.AdAutoStrategy s : ss) {
                Catalog.Category cat = new Catalog.Category();
                cat.setLabel(s.getAutoStrategyId());
                cat.setCode(s.getAdPositionType());
                cat.setGroups(convertTables(s.getAdAutoStrategyTablesList()));
                categories.add(cat);
            }
        }

        // V2 strategies go through convertStrategy and land in the archive, not in the categories.
        ss = response.getAutoV2StrategiesList();
        if (ss != null) {
            categories = new ArrayList<>();
            result.setArchive(categories);
            for (AdAutoStrategyProto.AdAutoStrategy s : ss) {
                categories.add(convertStrategy(s));
            }
        }

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1701078742192L) {
            System.out.println(delta + Util.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
