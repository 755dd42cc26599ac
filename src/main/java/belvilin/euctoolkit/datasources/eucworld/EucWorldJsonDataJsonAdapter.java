/*
 * Turns the riding app's JSON object into EucWorldJsonData and back, with one key per public
 * field. The constructor looks up each field by its key and asks Moshi for an adapter of that
 * field's generic type, so the three arrays share one index per key. fromJson fills a positional
 * array and passes it to the class's first public constructor. NAMES must therefore follow both
 * the field order and the constructor's parameter order.
 */
package belvilin.euctoolkit.datasources.eucworld;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Moshi loads this adapter by name for EucWorldJsonData. Each key is read with the adapter of its
 * field's Item type, and the values go to the constructor in field order.
 */
public final class EucWorldJsonDataJsonAdapter extends JsonAdapter<EucWorldJsonData> {
  // JSON keys, in the order of the fields and of the constructor's parameters
  private static final String[] NAMES = {
    "ccu", "ccuo", "cua", "ced", "cpo", "cpf", "cvo", "gal", "gbe", "gdi", "gua", "gur",
    "gsp", "gsa", "gsr", "gsx", "pba", "vbch", "vbf", "vba", "vbm", "vbx", "vcu", "vcn",
    "vca", "vcx", "vdi", "vdt", "vdu", "vdv", "vua", "vur", "vec", "veca", "vedt", "vfa",
    "vfaha", "vfaim", "vfala", "vfalb", "vfamo", "vfaol", "vfaot", "vfasn", "vlco", "vlro",
    "vlrx", "vlrn", "vpo", "vpn", "vpa", "vpx", "vsmg", "vsmn", "vsp", "vsx", "vsa", "vsr",
    "vsli", "vte", "vtn", "vtx", "vteb", "vtebn", "vtebx", "vtec", "vtecn", "vtecx", "vtei",
    "vtein", "vteix", "vtem", "vtemn", "vtemx", "vtnm", "vtxm", "vvo", "vvn", "vvx", "vil",
    "vro", "vmcf", "vmcs", "vmna", "vmmo", "vfv", "vfvb", "vfvi", "vmsn", "tdi", "tua",
    "tur", "tsa", "tsr", "tsx", "uhr", "wba"
  };

  /**
   * Prepared once so that selectName can match incoming keys against NAMES and return their index.
   */
  public final JsonReader.Options options = JsonReader.Options.of(NAMES);
  public final Field[] fields = new Field[NAMES.length];
  public final JsonAdapter<?>[] adapters = new JsonAdapter<?>[NAMES.length];
  /**
   * The first public constructor returned by reflection; fromJson passes it the values by
   * position.
   */
  public final Constructor<?> constructor = EucWorldJsonData.class.getConstructors()[0];

  public EucWorldJsonDataJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    try {
      for (int i = 0; i < NAMES.length; i++) {
        // getField finds only public fields, so a key without a public field of that name fails
        // here, when the adapter is built, with IllegalStateException.
        fields[i] = EucWorldJsonData.class.getField(NAMES[i]);
        adapters[i] = moshi.adapter(fields[i].getGenericType(), EmptySet.INSTANCE, NAMES[i]);
      }
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(EucWorldJsonData)";
  }

  @Override
  public EucWorldJsonData fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Absent keys stay null; unknown keys are skipped with their values.
    Object[] values = new Object[NAMES.length];
    reader.beginObject();
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      if (index == -1) {
        reader.skipName();
        reader.skipValue();
      } else {
        // A key that appears twice keeps its last value, because the slot is overwritten.
        values[index] = adapters[index].fromJson(reader);
      }
    }
    reader.endObject();
    try {
      return (EucWorldJsonData) constructor.newInstance(values);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void toJson(JsonWriter writer, EucWorldJsonData value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    try {
      // Every key is written, in NAMES order, whether or not it was present in the JSON that was
      // read.
      for (int i = 0; i < NAMES.length; i++) {
        writer.name(NAMES[i]);
        ((JsonAdapter<Object>) adapters[i]).toJson(writer, fields[i].get(value));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    writer.endObject();
  }
}
