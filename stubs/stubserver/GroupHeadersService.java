// Stand-in server for the app's backend: the stand-in server's /api/group_headers service:
// indexCategories lists the team's template categories from the data file.
package stubserver;

import notice.IndexCategoriesArgs;
import notice.IndexCategoriesResult;
import notice.TeamCategory;

import java.util.ArrayList;
import java.util.List;

public class GroupHeadersService extends ThriftService {

  public GroupHeadersService(ServerState state) {
    super(state);
    on("indexCategories", IndexCategoriesArgs::new, IndexCategoriesResult::new, this::indexCategories);
  }

  @Override
  public String name() {
    return "group_headers";
  }

  private void indexCategories(Call call, IndexCategoriesArgs args, IndexCategoriesResult result) {
    String teamId = args.teamId != null ? args.teamId : call.teamId();
    List<TeamCategory> categories = new ArrayList<>();
    for (ServerData.Category category : state.data.categories) {
      if (teamId.equals(category.teamId)) {
        TeamCategory c = new TeamCategory();
        c.id = category.id;
        c.name = category.name;
        c.label = category.label != null ? category.label : category.name;
        c.owner = category.teamId;
        categories.add(c);
      }
    }
    result.success = categories;
  }
}
