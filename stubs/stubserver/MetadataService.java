// Stand-in server for the app's backend: the stand-in server's /api/metadata service: index lists
// the team's metadata definitions from the data file (a LIST's options, and their ids, as its
// constraints; a system metadata's key), for the owner asked for (ALL for every one).
package stubserver;

import metadata.Constraints;
import metadata.FieldType;
import metadata.IndexArgs;
import metadata.IndexResult;
import metadata.ListOptions;
import metadata.Metadata;
import metadata.OwnerType;
import metadata.Tag;

import java.util.ArrayList;
import java.util.List;

public class MetadataService extends ThriftService {

  public MetadataService(ServerState state) {
    super(state);
    on("index", IndexArgs::new, IndexResult::new, this::index);
  }

  @Override
  public String name() {
    return "metadata";
  }

  private void index(Call call, IndexArgs args, IndexResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    List<Metadata> found = new ArrayList<>();
    for (ServerData.Metadata metadata : state.data.metadata) {
      OwnerType owner = Structs.named(OwnerType.class, metadata.owner);
      if (!teamId.equals(metadata.teamId)
          || (args.owner != null && args.owner != OwnerType.ALL && owner != null && owner != OwnerType.ALL && owner != args.owner)) {
        continue;
      }
      Metadata m = new Metadata();
      m.id = metadata.id;
      m.key = metadata.key;
      m.type = Structs.named(FieldType.class, metadata.type);
      m.owner = owner;
      Structs.set(m, "isRequired", metadata.isRequired);
      Structs.set(m, "position", metadata.position);
      m.systemKey = Structs.named(Tag.class, metadata.systemKey);
      if (!metadata.options.isEmpty()) {
        ListOptions list = new ListOptions();
        list.options = new ArrayList<>(metadata.options);
        if (!metadata.valueIds.isEmpty()) {
          list.valueIds = new ArrayList<>(metadata.valueIds);
        }
        m.constraints = new Constraints().setList(list);
      }
      found.add(m);
    }
    result.success = found;
  }
}
