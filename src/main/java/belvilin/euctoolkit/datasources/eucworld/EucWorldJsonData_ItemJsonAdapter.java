/*
 * Converts EucWorldJsonData.Item<T> to and from a JSON object whose keys are the short names "t",
 * "v", "d" and "p". The constructor builds the key lookup table and one delegate adapter per
 * field. The value adapter is chosen from the single type argument for T. fromJson and toJson then
 * route each key to its matching delegate, so the key order in options must stay in step with the
 * switch cases.
 */
package belvilin.euctoolkit.datasources.eucworld;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Type;

public final class EucWorldJsonData_ItemJsonAdapter<T>
  extends JsonAdapter<EucWorldJsonData.Item<T>>
{
  public final JsonReader.Options options;
  public final JsonAdapter<T> valueAdapter;
  public final JsonAdapter<String> titleAdapter;
  public final JsonAdapter<Integer> typeAdapter;
  public final JsonAdapter<Boolean> isValidAdapter;
  
  public EucWorldJsonData_ItemJsonAdapter(Moshi moshi, Type[] types)
  {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(types, "types");
    // Item has exactly one type parameter, so Moshi must pass one type; for Item<Double> it passes
    // [Double.class].
    if (!(types.length == 1)) {
      throw new IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.length);
    }
    // JSON keys in order: title, value, isValid, type
    JsonReader.Options a = JsonReader.Options.of(new String[] { "t", "v", "d", "p" });
    Intrinsics.checkNotNullExpressionValue(a, "of(\"t\", \"v\", \"d\", \"p\")");
    this.options = a;
    JsonAdapter<String> titleAdapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
    Intrinsics.checkNotNullExpressionValue(titleAdapter2, "moshi.adapter(String::class.java,\n      emptySet(), \"title\")");
    this.titleAdapter = titleAdapter2;
    // T is handled by whatever adapter Moshi resolves for types[0], so nested or custom value
    // types work without changes here.
    JsonAdapter<T> valueAdapter2 = moshi.adapter(types[0], EmptySet.INSTANCE, "value");
    Intrinsics.checkNotNullExpressionValue(valueAdapter2, "moshi.adapter(types[0], emptySet(),\n      \"value\")");
    this.valueAdapter = valueAdapter2;
    JsonAdapter<Boolean> isValidAdapter2 = moshi.adapter(Boolean.class, EmptySet.INSTANCE, "isValid");
    Intrinsics.checkNotNullExpressionValue(isValidAdapter2, "moshi.adapter(Boolean::class.javaObjectType, emptySet(), \"isValid\")");
    this.isValidAdapter = isValidAdapter2;
    JsonAdapter<Integer> typeAdapter2 = moshi.adapter(Integer.class, EmptySet.INSTANCE, "type");
    Intrinsics.checkNotNullExpressionValue(typeAdapter2, "moshi.adapter(Int::class.javaObjectType,\n      emptySet(), \"type\")");
    this.typeAdapter = typeAdapter2;
  }
  
  @Override
  public String toString()
  {
    return "GeneratedJsonAdapter(EucWorldJsonData.Item)";
  }
  
  @Override
  public EucWorldJsonData.Item<T> fromJson(JsonReader reader) throws IOException
  {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Each field starts as null, and a key absent from the JSON leaves it null; no field is
    // required.
    String str = null;
    T value = null;
    Boolean bool = null;
    Integer type = null;
    while (reader.hasNext())
    {
      // selectName returns the key's index in options, so 0 to 3 mean t, v, d, p. It returns -1
      // for unknown keys, whose name and value are both skipped so parsing stays aligned. A
      // repeated key overwrites the earlier value.
      switch (reader.selectName(this.options))
      {
        case -1: 
          reader.skipName();
          reader.skipValue();
          break;
        case 0: 
          str = this.titleAdapter.fromJson(reader);
          break;
        case 1: 
          value = this.valueAdapter.fromJson(reader);
          break;
        case 2: 
          bool = this.isValidAdapter.fromJson(reader);
          break;
        case 3: 
          type = this.typeAdapter.fromJson(reader);
        }
    }
    reader.endObject();
    return new EucWorldJsonData.Item<>(str, value, bool, type);
  }

  @Override
  public void toJson(JsonWriter writer, EucWorldJsonData.Item<T> value) throws IOException
  {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Item is rejected here rather than written as JSON null.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // All four keys are written in fixed t, v, d, p order, whether or not they were present when
    // read.
    writer.name("t");
    this.titleAdapter.toJson(writer, value.title);
    writer.name("v");
    this.valueAdapter.toJson(writer, value.value);
    writer.name("d");
    this.isValidAdapter.toJson(writer, value.isValid);
    writer.name("p");
    this.typeAdapter.toJson(writer, value.type);
    writer.endObject();
  }
}
