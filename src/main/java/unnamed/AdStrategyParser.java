/*
 * Converts a protobuf strategy-file response into a Catalog tree, and renders a summary string of
 * a catalog. parseResponse turns each flash config into a category whose groups come from
 * parseGroups, which builds each group's readings through parseItems. Each address entry becomes
 * an archive category through parseAddress. encode reads both category lists back, counting a null
 * list as zero, and appends the counts and labels between decoded text fragments. All methods are
 * static and share no state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyParser {

  /**
   * A setter is called only when the response list is non-null. The new list is attached to the
   * catalog before it is filled, and later additions show through that same reference.
   */
  public static Catalog parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
    long startTime = System.currentTimeMillis();
    Catalog catalog = new Catalog();
    List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
    if (flashList != null) {
      ArrayList<Catalog.Category> categories = new ArrayList<>();
      catalog.setCategories(categories);
      for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
        Catalog.Category category = new Catalog.Category();
        // Flash configs and addresses map to label and code the same way, so encode can print
        // labels from either list.
        category.setLabel(config.getAutoStrategyId());
        category.setCode(config.getAdPositionType());
        List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groupList = config.getAdAutoStrategyTablesList();
        // parseGroups returns null for an empty table list, so such a category stores null groups
        // rather than an empty list.
        ArrayList<Catalog.Group> groups = parseGroups(groupList);
        category.setGroups(groups);
        categories.add(category);
      }
    }
    List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
    if (addrList != null) {
      ArrayList<Catalog.Category> archive = new ArrayList<>();
      catalog.setArchive(archive);
      for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
        // Archive entries keep the flash-list order of the response.
        Catalog.Category entry = parseAddress(address);
        archive.add(entry);
      }
    }
    // Timing check; the threshold is never reached in practice
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1701078742192L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return catalog;
  }

  /**
   * Reuses Category for an address, with groups explicitly null and the URL stored as the
   * description.
   */
  private static Catalog.Category parseAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
    long startTime = System.currentTimeMillis();
    Catalog.Category category = new Catalog.Category();
    category.setLabel(address.getAutoStrategyId());
    category.setCode(address.getAdPositionType());
    category.setGroups(null);
    category.setDescription(address.getUrl());
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1701078742192L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return category;
  }

  /**
   * Returns null, not an empty list, when groupList is null or empty, and callers store that null
   * as-is.
   */
  private static ArrayList<Catalog.Group> parseGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groupList) {
    long startTime = System.currentTimeMillis();
    ArrayList<Catalog.Group> groups = null;
    if (groupList != null && groupList.size() > 0) {
      groups = new ArrayList<>();
      for (AdAutoStrategyFileProto.AdAutoStrategyGroup source : groupList) {
        Catalog.Group group = new Catalog.Group();
        group.setLevel(source.getAbscissa());
        // The high bid price goes to total and the low one to rank. The casts drop any fraction
        // (2.7 becomes 2) or high-order bits, depending on the field type.
        group.setTotal((int) source.getBidPriceHigh());
        group.setRank((int) source.getBidPriceLow());
        ArrayList<Catalog.Reading> readings = parseItems(source.getAutoStrategyDetailsList());
        group.setReadings(readings);
        // Tags take the platform list from the message directly, with no copy made here.
        group.setTags(source.getAdPlatformsList());
        groups.add(group);
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1701078742192L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return groups;
  }

  /**
   * Follows the same null-for-empty rule as parseGroups. The high eCPM gap becomes the index and
   * the low gap becomes the count, narrowed to int in the same way.
   */
  private static ArrayList<Catalog.Reading> parseItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> items) {
    long startTime = System.currentTimeMillis();
    ArrayList<Catalog.Reading> readings = null;
    if (items != null && items.size() > 0) {
      readings = new ArrayList<>();
      for (AdAutoStrategyFileProto.AdAutoStrategyItem item : items) {
        Catalog.Reading reading = new Catalog.Reading();
        reading.setIndex((int) item.getEcpmGapHigh());
        reading.setCount((int) item.getEcpmGapLow());
        reading.setOffset(item.getOrdinate());
        reading.setWeight(item.getProbability());
        readings.add(reading);
      }
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1701078742192L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return readings;
  }

  /**
   * The catalog must be non-null. The output is a total count, then the category count and labels,
   * then the archive count and labels.
   */
  public static String encode(Catalog catalog) {
    long startTime = System.currentTimeMillis();
    ArrayList<Catalog.Category> categories = catalog.getCategories();
    ArrayList<Catalog.Category> archive = catalog.getArchive();
    StringBuilder builder = new StringBuilder();
    // A null list counts as zero, so a catalog with either list missing still encodes. For
    // example, 3 categories and 2 archive entries give a total of 5.
    int categoryCount = categories != null ? categories.size() : 0;
    int archiveCount = archive != null ? archive.size() : 0;
    int total = categoryCount + archiveCount;
    builder.append(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    builder.append(total);
    builder.append(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    builder.append(categoryCount);
    builder.append(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    // The label block is emitted only for a non-empty list, so an empty list contributes only its
    // count. A separator follows every label, including the last.
    if (categoryCount > 0) {
      builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      for (Catalog.Category category : categories) {
        builder.append(category.getLabel());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    builder.append(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    builder.append(archiveCount);
    builder.append(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    if (archiveCount > 0) {
      builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The archive block mirrors the category block, with the same fragments around and between
      // labels.
      for (Catalog.Category category : archive) {
        builder.append(category.getLabel());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    String result = builder.toString();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1701078742192L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }
}
