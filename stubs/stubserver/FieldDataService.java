// Stand-in server for the app's backend: the stand-in server's /api/field_data service:
// getNumberUnits lists the measurement units of the data file, grouped by quantity and unit
// system. The filter names a quantity to keep only its units; any other value (the app sends its
// account) keeps them all.
package stubserver;

import app.model.FilterType;
import app.model.Icon;
import app.model.NumberUnitQuantity;
import app.model.UnitSystem;
import com.wi.director.thrift.v1.field_data.NumberUnit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldDataService extends ThriftService {

  public FieldDataService(ServerState state) {
    super(state);
    on("getNumberUnits", Icon::new, FilterType::new, this::getNumberUnits);
  }

  @Override
  public String name() {
    return "field_data";
  }

  private void getNumberUnits(Call call, Icon args, FilterType result) {
    boolean quantityFilter = false;
    for (ServerData.Unit unit : state.data.units) {
      quantityFilter |= unit.quantityId.equals(args.filter);
    }
    Map<String, NumberUnitQuantity> quantities = new LinkedHashMap<>();
    for (ServerData.Unit unit : state.data.units) {
      if (quantityFilter && !unit.quantityId.equals(args.filter)) {
        continue;
      }
      NumberUnitQuantity quantity = quantities.get(unit.quantityId);
      if (quantity == null) {
        quantity = new NumberUnitQuantity();
        quantity.id = unit.quantityId;
        quantity.localizedNameMap = new HashMap<>();
        quantity.localizedNameMap.put("en-US", unit.quantityName != null ? unit.quantityName : unit.quantityId);
        quantity.units = new EnumMap<>(UnitSystem.class);
        quantities.put(unit.quantityId, quantity);
      }
      UnitSystem system = Structs.named(UnitSystem.class, unit.system);
      List<NumberUnit> units = quantity.units.computeIfAbsent(system == null ? UnitSystem.Standard : system,
          s -> new ArrayList<>());
      NumberUnit u = new NumberUnit();
      u.id = unit.id;
      u.name = unit.name;
      u.symbol = unit.symbol;
      units.add(u);
    }
    result.list = new ArrayList<>(quantities.values());
  }
}
