/*
 * Defines the concrete DistanceResults value and a Gson TypeAdapter that turns it into and out of
 * a JSON object with the keys code, destinations, sources, durations and distances. The
 * constructor only forwards its five values to the superclass. The adapter fetches one delegate
 * adapter per field type from the Gson instance it is built with. write and read use the same key
 * names, so a written object reads back with the same fields. Reading tolerates missing, null and
 * unknown keys.
 */
package com.weldazo.services.api.distance.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.weldazo.services.api.directions.models.DirectionsWaypoint;

import java.io.IOException;
import java.util.List;

final class AutoValue_DistanceResults extends $AutoValue_DistanceResults {

  AutoValue_DistanceResults(
      String code,
      List<DirectionsWaypoint> destinations,
      List<DirectionsWaypoint> sources,
      List<Double[]> durations,
      List<Double[]> distances) {
    super(code, destinations, sources, durations, distances);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DistanceResults> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<List<DirectionsWaypoint>> list__directionsWaypoint_adapter;
    private final TypeAdapter<List<Double[]>> list__array__double_adapter;

    /**
     * Delegates are fetched once per adapter instance; both waypoint lists share one delegate and
     * both Double-array lists share another.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.list__directionsWaypoint_adapter = (TypeAdapter<List<DirectionsWaypoint>>) gson.getAdapter(TypeToken.getParameterized(List.class, DirectionsWaypoint.class));
      // TypeToken.getParameterized builds the List<Double[]> type at runtime and getAdapter
      // returns TypeAdapter<?>, hence the unchecked cast.
      this.list__array__double_adapter = (TypeAdapter<List<Double[]>>) gson.getAdapter(TypeToken.getParameterized(List.class, Double[].class));
    }

    @Override public void write(JsonWriter jsonWriter, DistanceResults object) throws IOException {
      // A null object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("code");
      // Each field goes through its delegate even when null; whether a null field's key then
      // appears depends on the writer's serializeNulls setting.
      string_adapter.write(jsonWriter, object.code());
      jsonWriter.name("destinations");
      list__directionsWaypoint_adapter.write(jsonWriter, object.destinations());
      jsonWriter.name("sources");
      list__directionsWaypoint_adapter.write(jsonWriter, object.sources());
      jsonWriter.name("durations");
      list__array__double_adapter.write(jsonWriter, object.durations());
      jsonWriter.name("distances");
      list__array__double_adapter.write(jsonWriter, object.distances());
      jsonWriter.endObject();
    }

    @Override public DistanceResults read(JsonReader jsonReader) throws IOException {
      // A top-level null is consumed, not just peeked, so the reader is left positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts null and keeps that value when its key is absent or its value is JSON
      // null.
      String defaultCode = null;
      List<DirectionsWaypoint> defaultDestinations = null;
      List<DirectionsWaypoint> defaultSources = null;
      List<Double[]> defaultDurations = null;
      List<Double[]> defaultDistances = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed here, before the switch, so the delegates never see a null
        // token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "code": {
            defaultCode = string_adapter.read(jsonReader);
            break;
          }
          case "destinations": {
            defaultDestinations = list__directionsWaypoint_adapter.read(jsonReader);
            break;
          }
          case "sources": {
            defaultSources = list__directionsWaypoint_adapter.read(jsonReader);
            break;
          }
          case "durations": {
            defaultDurations = list__array__double_adapter.read(jsonReader);
            break;
          }
          case "distances": {
            defaultDistances = list__array__double_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested arrays included, so
            // extra fields in the input do not break parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Built only after endObject; for example {"code":"Ok"} yields code "Ok" and four null
      // lists.
      return new AutoValue_DistanceResults(
          defaultCode,
          defaultDestinations,
          defaultSources,
          defaultDurations,
          defaultDistances);
    }
  }
}
