/*
 * Holds one decoded EUC World JSON snapshot as a value object in which every field is an Item
 * wrapper that pairs a typed value with its title, validity flag and type code. The Moshi
 * @JsonClass annotations request generated adapters, so each top-level JSON key is bound to the
 * field of the same name, while each nested Item reads its four members from the short keys t, v,
 * d and p. The constructor is the only place state is set: it copies its arguments into public
 * final fields without checks, so any field, and any member of an Item, may be null. toString,
 * hashCode and equals all walk the same fields in the same declaration order and tolerate nulls,
 * which gives whole snapshots value semantics for comparing, hashing or logging.
 */
package belvilin.euctoolkit.datasources.eucworld;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * EUC World JSON data structure.
 *
 * Each item contains the data value, its title string, if it's a valid value (or not)
 * and its type.
 */
@JsonClass(generateAdapter = true)
public final class EucWorldJsonData {
  public final Item<Float> ccu;
  public final Item<Float> ccuo;
  /**
   * String-typed Items keep their value as raw text; nothing in this class parses such values into
   * numbers or dates.
   */
  public final Item<String> cua;
  public final Item<String> ced;
  /**
   * Another run of Float-valued Items; a null Item and an Item whose value is null are different
   * states, and callers must check both before unboxing.
   */
  public final Item<Float> cpo;
  public final Item<Float> cpf;
  public final Item<Float> cvo;
  public final Item<Float> gal;
  public final Item<Float> gbe;
  public final Item<Float> gdi;
  /**
   * Long-valued Items; unboxing a null value into a primitive long throws NullPointerException, so
   * read the value into a Long first.
   */
  public final Item<Long> gua;
  public final Item<Long> gur;
  public final Item<Float> gsp;
  public final Item<Float> gsa;
  public final Item<Float> gsr;
  public final Item<Float> gsx;
  /**
   * Integer-valued Items; as with every field here, no range is enforced by this class.
   */
  public final Item<Integer> pba;
  public final Item<Integer> vbch;
  /**
   * These hold Double while many neighbouring fields hold Float. The choice matters beyond
   * precision: equality on a value goes through Float.equals or Double.equals, and a Float never
   * equals a Double even for the same number, so changing a type argument changes how two
   * snapshots compare.
   */
  public final Item<Double> vbf;
  public final Item<Double> vba;
  public final Item<Double> vbm;
  public final Item<Double> vbx;
  public final Item<Double> vcu;
  public final Item<Double> vcn;
  public final Item<Double> vca;
  public final Item<Double> vcx;
  /**
   * Float-valued Items; Float.equals compares bit patterns, so NaN equals NaN here while 0.0f and
   * -0.0f count as different values in equals and hashCode.
   */
  public final Item<Float> vdi;
  public final Item<Float> vdt;
  public final Item<Float> vdu;
  public final Item<Float> vdv;
  /**
   * Long-valued pair in the same style as the earlier Long fields.
   */
  public final Item<Long> vua;
  public final Item<Long> vur;
  public final Item<Float> vec;
  public final Item<Float> veca;
  /**
   * From here the fields alternate between String, Integer and Float Items; the order of these
   * declarations is the order the constructor, toString, hashCode and equals follow.
   */
  public final Item<String> vedt;
  public final Item<Integer> vfa;
  public final Item<String> vfaha;
  public final Item<String> vfaim;
  public final Item<String> vfala;
  public final Item<String> vfalb;
  public final Item<String> vfamo;
  public final Item<String> vfaol;
  public final Item<String> vfaot;
  public final Item<String> vfasn;
  public final Item<Float> vlco;
  public final Item<String> vlro;
  public final Item<String> vlrx;
  public final Item<String> vlrn;
  /**
   * Double-valued Items, subject to the same Float versus Double comparison rule noted above.
   */
  public final Item<Double> vpo;
  public final Item<Double> vpn;
  public final Item<Double> vpa;
  public final Item<Double> vpx;
  public final Item<Float> vsmg;
  public final Item<Float> vsmn;
  public final Item<Float> vsp;
  public final Item<Float> vsx;
  public final Item<Float> vsa;
  public final Item<Float> vsr;
  public final Item<Float> vsli;
  /**
   * A long run of Float-valued Items; every one is compared and hashed individually, so a
   * difference in any single one makes two snapshots unequal.
   */
  public final Item<Float> vte;
  public final Item<Float> vtn;
  public final Item<Float> vtx;
  public final Item<Float> vteb;
  public final Item<Float> vtebn;
  public final Item<Float> vtebx;
  public final Item<Float> vtec;
  public final Item<Float> vtecn;
  public final Item<Float> vtecx;
  public final Item<Float> vtei;
  public final Item<Float> vtein;
  public final Item<Float> vteix;
  public final Item<Float> vtem;
  public final Item<Float> vtemn;
  public final Item<Float> vtemx;
  public final Item<Float> vtnm;
  public final Item<Float> vtxm;
  /**
   * Double-valued Items.
   */
  public final Item<Double> vvo;
  public final Item<Double> vvn;
  public final Item<Double> vvx;
  /**
   * String-valued Items; their values are kept exactly as received, including any empty text.
   */
  public final Item<String> vil;
  public final Item<String> vro;
  public final Item<String> vmcf;
  public final Item<String> vmcs;
  public final Item<String> vmna;
  public final Item<String> vmmo;
  public final Item<String> vfv;
  public final Item<String> vfvb;
  public final Item<String> vfvi;
  public final Item<String> vmsn;
  /**
   * Float and Long Items in the same pattern as the earlier groups.
   */
  public final Item<Float> tdi;
  public final Item<Long> tua;
  public final Item<Long> tur;
  public final Item<Float> tsa;
  public final Item<Float> tsr;
  public final Item<Float> tsx;
  /**
   * Integer-valued Item.
   */
  public final Item<Integer> uhr;
  /**
   * Last field; it is also the last term folded into hashCode, so it carries the smallest
   * multiplier in that sum.
   */
  public final Item<Float> wba;

  /**
   * Takes one argument per field, in exactly the declaration order. Because the list is positional
   * and many neighbouring parameters share a type, such as ccu and ccuo, the compiler will not
   * catch two swapped arguments; callers must match the order by hand.
   */
  public EucWorldJsonData(final Item<Float> ccu,
                          final Item<Float> ccuo,
                          final Item<String> cua,
                          final Item<String> ced,
                          final Item<Float> cpo,
                          final Item<Float> cpf,
                          final Item<Float> cvo,
                          final Item<Float> gal,
                          final Item<Float> gbe,
                          final Item<Float> gdi,
                          final Item<Long> gua,
                          final Item<Long> gur,
                          final Item<Float> gsp,
                          final Item<Float> gsa,
                          final Item<Float> gsr,
                          final Item<Float> gsx,
                          final Item<Integer> pba,
                          final Item<Integer> vbch,
                          final Item<Double> vbf,
                          final Item<Double> vba,
                          final Item<Double> vbm,
                          final Item<Double> vbx,
                          final Item<Double> vcu,
                          final Item<Double> vcn,
                          final Item<Double> vca,
                          final Item<Double> vcx,
                          final Item<Float> vdi,
                          final Item<Float> vdt,
                          final Item<Float> vdu,
                          final Item<Float> vdv,
                          final Item<Long> vua,
                          final Item<Long> vur,
                          final Item<Float> vec,
                          final Item<Float> veca,
                          final Item<String> vedt,
                          final Item<Integer> vfa,
                          final Item<String> vfaha,
                          final Item<String> vfaim,
                          final Item<String> vfala,
                          final Item<String> vfalb,
                          final Item<String> vfamo,
                          final Item<String> vfaol,
                          final Item<String> vfaot,
                          final Item<String> vfasn,
                          final Item<Float> vlco,
                          final Item<String> vlro,
                          final Item<String> vlrx,
                          final Item<String> vlrn,
                          final Item<Double> vpo,
                          final Item<Double> vpn,
                          final Item<Double> vpa,
                          final Item<Double> vpx,
                          final Item<Float> vsmg,
                          final Item<Float> vsmn,
                          final Item<Float> vsp,
                          final Item<Float> vsx,
                          final Item<Float> vsa,
                          final Item<Float> vsr,
                          final Item<Float> vsli,
                          final Item<Float> vte,
                          final Item<Float> vtn,
                          final Item<Float> vtx,
                          final Item<Float> vteb,
                          final Item<Float> vtebn,
                          final Item<Float> vtebx,
                          final Item<Float> vtec,
                          final Item<Float> vtecn,
                          final Item<Float> vtecx,
                          final Item<Float> vtei,
                          final Item<Float> vtein,
                          final Item<Float> vteix,
                          final Item<Float> vtem,
                          final Item<Float> vtemn,
                          final Item<Float> vtemx,
                          final Item<Float> vtnm,
                          final Item<Float> vtxm,
                          final Item<Double> vvo,
                          final Item<Double> vvn,
                          final Item<Double> vvx,
                          final Item<String> vil,
                          final Item<String> vro,
                          final Item<String> vmcf,
                          final Item<String> vmcs,
                          final Item<String> vmna,
                          final Item<String> vmmo,
                          final Item<String> vfv,
                          final Item<String> vfvb,
                          final Item<String> vfvi,
                          final Item<String> vmsn,
                          final Item<Float> tdi,
                          final Item<Long> tua,
                          final Item<Long> tur,
                          final Item<Float> tsa,
                          final Item<Float> tsr,
                          final Item<Float> tsx,
                          final Item<Integer> uhr,
                          final Item<Float> wba) {

    // Plain assignments with no null checks. The Items are stored as given, which causes no
    // aliasing problem because every Item field is final and the value types used here are
    // immutable boxed numbers, Booleans and Strings.
    this.ccu = ccu;
    this.ccuo = ccuo;
    this.cua = cua;
    this.ced = ced;
    this.cpo = cpo;
    this.cpf = cpf;
    this.cvo = cvo;
    this.gal = gal;
    this.gbe = gbe;
    this.gdi = gdi;
    this.gua = gua;
    this.gur = gur;
    this.gsp = gsp;
    this.gsa = gsa;
    this.gsr = gsr;
    this.gsx = gsx;
    this.pba = pba;
    this.vbch = vbch;
    this.vbf = vbf;
    this.vba = vba;
    this.vbm = vbm;
    this.vbx = vbx;
    this.vcu = vcu;
    this.vcn = vcn;
    this.vca = vca;
    this.vcx = vcx;
    this.vdi = vdi;
    this.vdt = vdt;
    this.vdu = vdu;
    this.vdv = vdv;
    this.vua = vua;
    this.vur = vur;
    this.vec = vec;
    this.veca = veca;
    this.vedt = vedt;
    this.vfa = vfa;
    this.vfaha = vfaha;
    this.vfaim = vfaim;
    this.vfala = vfala;
    this.vfalb = vfalb;
    this.vfamo = vfamo;
    this.vfaol = vfaol;
    this.vfaot = vfaot;
    this.vfasn = vfasn;
    this.vlco = vlco;
    this.vlro = vlro;
    this.vlrx = vlrx;
    this.vlrn = vlrn;
    this.vpo = vpo;
    this.vpn = vpn;
    this.vpa = vpa;
    this.vpx = vpx;
    this.vsmg = vsmg;
    this.vsmn = vsmn;
    this.vsp = vsp;
    this.vsx = vsx;
    this.vsa = vsa;
    this.vsr = vsr;
    this.vsli = vsli;
    this.vte = vte;
    this.vtn = vtn;
    this.vtx = vtx;
    this.vteb = vteb;
    this.vtebn = vtebn;
    this.vtebx = vtebx;
    this.vtec = vtec;
    this.vtecn = vtecn;
    this.vtecx = vtecx;
    this.vtei = vtei;
    this.vtein = vtein;
    this.vteix = vteix;
    this.vtem = vtem;
    this.vtemn = vtemn;
    this.vtemx = vtemx;
    this.vtnm = vtnm;
    this.vtxm = vtxm;
    this.vvo = vvo;
    this.vvn = vvn;
    this.vvx = vvx;
    this.vil = vil;
    this.vro = vro;
    this.vmcf = vmcf;
    this.vmcs = vmcs;
    this.vmna = vmna;
    this.vmmo = vmmo;
    this.vfv = vfv;
    this.vfvb = vfvb;
    this.vfvi = vfvi;
    this.vmsn = vmsn;
    this.tdi = tdi;
    this.tua = tua;
    this.tur = tur;
    this.tsa = tsa;
    this.tsr = tsr;
    this.tsx = tsx;
    this.uhr = uhr;
    this.wba = wba;
  }

  /**
   * Builds a one-line dump naming every field in declaration order, suited to logs rather than to
   * parsing back.
   */
  @Override
  public String toString() {
    // Each Item is printed through its own toString and a null field prints as "null". For
    // example, a ccu holding Item("x", 1.5f, true, 2) shows up as ccu=Item(title=x, value=1.5,
    // isValid=true, type=2) inside the outer parentheses.
    return "EucWorldJsonData(ccu=" + this.ccu + ", ccuo=" + this.ccuo + ", cua=" + this.cua +
        ", ced=" + this.ced + ", cpo=" + this.cpo + ", cpf=" + this.cpf +
        ", cvo=" + this.cvo + ", gal=" + this.gal + ", gbe=" + this.gbe + ", gdi=" + this.gdi +
        ", gua=" + this.gua + ", gur=" + this.gur + ", gsp=" + this.gsp + ", gsa=" +
        this.gsa + ", gsr=" + this.gsr + ", gsx=" + this.gsx + ", pba=" + this.pba +
        ", vbch=" + this.vbch + ", vbf=" + this.vbf + ", vba=" + this.vba + ", vbm=" +
        this.vbm + ", vbx=" + this.vbx + ", vcu=" + this.vcu + ", vcn=" + this.vcn +
        ", vca=" + this.vca + ", vcx=" + this.vcx + ", vdi=" + this.vdi + ", vdt=" + this.vdt +
        ", vdu=" + this.vdu + ", vdv=" + this.vdv + ", vua=" + this.vua + ", vur=" +
        this.vur + ", vec=" + this.vec + ", veca=" + this.veca + ", vedt=" + this.vedt +
        ", vfa=" + this.vfa + ", vfaha=" + this.vfaha + ", vfaim=" + this.vfaim +
        ", vfala=" + this.vfala + ", vfalb=" + this.vfalb + ", vfamo=" + this.vfamo +
        ", vfaol=" + this.vfaol + ", vfaot=" + this.vfaot + ", vfasn=" + this.vfasn +
        ", vlco=" + this.vlco + ", vlro=" + this.vlro + ", vlrx=" + this.vlrx + ", vlrn=" + this.vlrn +
        ", vpo=" + this.vpo + ", vpn=" + this.vpn + ", vpa=" + this.vpa + ", vpx=" +
        this.vpx + ", vsmg=" + this.vsmg + ", vsmn=" + this.vsmn + ", vsp=" + this.vsp +
        ", vsx=" + this.vsx + ", vsa=" + this.vsa + ", vsr=" + this.vsr + ", vsli=" +
        this.vsli + ", vte=" + this.vte + ", vtn=" + this.vtn + ", vtx=" + this.vtx +
        ", vteb=" + this.vteb + ", vtebn=" + this.vtebn + ", vtebx=" + this.vtebx + ", vtec=" +
        this.vtec + ", vtecn=" + this.vtecn + ", vtecx=" + this.vtecx + ", vtei=" + this.vtei +
        ", vtein=" + this.vtein + ", vteix=" + this.vteix + ", vtem=" + this.vtem + ", vtemn=" +
        this.vtemn + ", vtemx=" + this.vtemx + ", vtnm=" + this.vtnm + ", vtxm=" + this.vtxm +
        ", vvo=" + this.vvo + ", vvn=" + this.vvn + ", vvx=" + this.vvx + ", vil=" +
        this.vil + ", vro=" + this.vro + ", vmcf=" + this.vmcf + ", vmcs=" + this.vmcs +
        ", vmna=" + this.vmna + ", vmmo=" + this.vmmo + ", vfv=" + this.vfv +
        ", vfvb=" + this.vfvb + ", vfvi=" + this.vfvi + ", vmsn=" + this.vmsn + ", tdi=" +
        this.tdi + ", tua=" + this.tua + ", tur=" + this.tur + ", tsa=" + this.tsa +
        ", tsr=" + this.tsr + ", tsx=" + this.tsx + ", uhr=" + this.uhr + ", wba=" +
        this.wba + ")";
  }

  /**
   * Combines the hashes of all fields so that objects that are equal under equals get the same
   * hash, which HashMap and HashSet keys rely on.
   */
  @Override
  public int hashCode() {
    // Each field contributes its Item hash, or 0 when it is null, so null fields never throw here;
    // Item.hashCode in turn treats its own null members the same way.
    int ccuHash = this.ccu != null ? this.ccu.hashCode() : 0;
    int ccuoHash = this.ccuo != null ? this.ccuo.hashCode() : 0;
    int cuaHash = this.cua != null ? this.cua.hashCode() : 0;
    int cedHash = this.ced != null ? this.ced.hashCode() : 0;
    int cpoHash = this.cpo != null ? this.cpo.hashCode() : 0;
    int cpfHash = this.cpf != null ? this.cpf.hashCode() : 0;
    int cvoHash = this.cvo != null ? this.cvo.hashCode() : 0;
    int galHash = this.gal != null ? this.gal.hashCode() : 0;
    int gbeHash = this.gbe != null ? this.gbe.hashCode() : 0;
    int gdiHash = this.gdi != null ? this.gdi.hashCode() : 0;
    int guaHash = this.gua != null ? this.gua.hashCode() : 0;
    int gurHash = this.gur != null ? this.gur.hashCode() : 0;
    int gspHash = this.gsp != null ? this.gsp.hashCode() : 0;
    int gsaHash = this.gsa != null ? this.gsa.hashCode() : 0;
    int gsrHash = this.gsr != null ? this.gsr.hashCode() : 0;
    int gsxHash = this.gsx != null ? this.gsx.hashCode() : 0;
    int pbaHash = this.pba != null ? this.pba.hashCode() : 0;
    int vbchHash = this.vbch != null ? this.vbch.hashCode() : 0;
    int vbfHash = this.vbf != null ? this.vbf.hashCode() : 0;
    int vbaHash = this.vba != null ? this.vba.hashCode() : 0;
    int vbmHash = this.vbm != null ? this.vbm.hashCode() : 0;
    int vbxHash = this.vbx != null ? this.vbx.hashCode() : 0;
    int vcuHash = this.vcu != null ? this.vcu.hashCode() : 0;
    int vcnHash = this.vcn != null ? this.vcn.hashCode() : 0;
    int vcaHash = this.vca != null ? this.vca.hashCode() : 0;
    int vcxHash = this.vcx != null ? this.vcx.hashCode() : 0;
    int vdiHash = this.vdi != null ? this.vdi.hashCode() : 0;
    int vdtHash = this.vdt != null ? this.vdt.hashCode() : 0;
    int vduHash = this.vdu != null ? this.vdu.hashCode() : 0;
    int vdvHash = this.vdv != null ? this.vdv.hashCode() : 0;
    int vuaHash = this.vua != null ? this.vua.hashCode() : 0;
    int vurHash = this.vur != null ? this.vur.hashCode() : 0;
    int vecHash = this.vec != null ? this.vec.hashCode() : 0;
    int vecaHash = this.veca != null ? this.veca.hashCode() : 0;
    int vedtHash = this.vedt != null ? this.vedt.hashCode() : 0;
    int vfaHash = this.vfa != null ? this.vfa.hashCode() : 0;
    int vfahaHash = this.vfaha != null ? this.vfaha.hashCode() : 0;
    int vfaimHash = this.vfaim != null ? this.vfaim.hashCode() : 0;
    int vfalaHash = this.vfala != null ? this.vfala.hashCode() : 0;
    int vfalbHash = this.vfalb != null ? this.vfalb.hashCode() : 0;
    int vfamoHash = this.vfamo != null ? this.vfamo.hashCode() : 0;
    int vfaolHash = this.vfaol != null ? this.vfaol.hashCode() : 0;
    int vfaotHash = this.vfaot != null ? this.vfaot.hashCode() : 0;
    int vfasnHash = this.vfasn != null ? this.vfasn.hashCode() : 0;
    int vlcoHash = this.vlco != null ? this.vlco.hashCode() : 0;
    int vlroHash = this.vlro != null ? this.vlro.hashCode() : 0;
    int vlrxHash = this.vlrx != null ? this.vlrx.hashCode() : 0;
    int vlrnHash = this.vlrn != null ? this.vlrn.hashCode() : 0;
    int vpoHash = this.vpo != null ? this.vpo.hashCode() : 0;
    int vpnHash = this.vpn != null ? this.vpn.hashCode() : 0;
    int vpaHash = this.vpa != null ? this.vpa.hashCode() : 0;
    int vpxHash = this.vpx != null ? this.vpx.hashCode() : 0;
    int vsmgHash = this.vsmg != null ? this.vsmg.hashCode() : 0;
    int vsmnHash = this.vsmn != null ? this.vsmn.hashCode() : 0;
    int vspHash = this.vsp != null ? this.vsp.hashCode() : 0;
    int vsxHash = this.vsx != null ? this.vsx.hashCode() : 0;
    int vsaHash = this.vsa != null ? this.vsa.hashCode() : 0;
    int vsrHash = this.vsr != null ? this.vsr.hashCode() : 0;
    int vsliHash = this.vsli != null ? this.vsli.hashCode() : 0;
    int vteHash = this.vte != null ? this.vte.hashCode() : 0;
    int vtnHash = this.vtn != null ? this.vtn.hashCode() : 0;
    int vtxHash = this.vtx != null ? this.vtx.hashCode() : 0;
    int vtebHash = this.vteb != null ? this.vteb.hashCode() : 0;
    int vtebnHash = this.vtebn != null ? this.vtebn.hashCode() : 0;
    int vtebxHash = this.vtebx != null ? this.vtebx.hashCode() : 0;
    int vtecHash = this.vtec != null ? this.vtec.hashCode() : 0;
    int vtecnHash = this.vtecn != null ? this.vtecn.hashCode() : 0;
    int vtecxHash = this.vtecx != null ? this.vtecx.hashCode() : 0;
    int vteiHash = this.vtei != null ? this.vtei.hashCode() : 0;
    int vteinHash = this.vtein != null ? this.vtein.hashCode() : 0;
    int vteixHash = this.vteix != null ? this.vteix.hashCode() : 0;
    int vtemHash = this.vtem != null ? this.vtem.hashCode() : 0;
    int vtemnHash = this.vtemn != null ? this.vtemn.hashCode() : 0;
    int vtemxHash = this.vtemx != null ? this.vtemx.hashCode() : 0;
    int vtnmHash = this.vtnm != null ? this.vtnm.hashCode() : 0;
    int vtxmHash = this.vtxm != null ? this.vtxm.hashCode() : 0;
    int vvoHash = this.vvo != null ? this.vvo.hashCode() : 0;
    int vvnHash = this.vvn != null ? this.vvn.hashCode() : 0;
    int vvxHash = this.vvx != null ? this.vvx.hashCode() : 0;
    int vilHash = this.vil != null ? this.vil.hashCode() : 0;
    int vroHash = this.vro != null ? this.vro.hashCode() : 0;
    int vmcfHash = this.vmcf != null ? this.vmcf.hashCode() : 0;
    int vmcsHash = this.vmcs != null ? this.vmcs.hashCode() : 0;
    int vmnaHash = this.vmna != null ? this.vmna.hashCode() : 0;
    int vmmoHash = this.vmmo != null ? this.vmmo.hashCode() : 0;
    int vfvHash = this.vfv != null ? this.vfv.hashCode() : 0;
    int vfvbHash = this.vfvb != null ? this.vfvb.hashCode() : 0;
    int vfviHash = this.vfvi != null ? this.vfvi.hashCode() : 0;
    int vmsnHash = this.vmsn != null ? this.vmsn.hashCode() : 0;
    int tdiHash = this.tdi != null ? this.tdi.hashCode() : 0;
    int tuaHash = this.tua != null ? this.tua.hashCode() : 0;
    int turHash = this.tur != null ? this.tur.hashCode() : 0;
    int tsaHash = this.tsa != null ? this.tsa.hashCode() : 0;
    int tsrHash = this.tsr != null ? this.tsr.hashCode() : 0;
    int tsxHash = this.tsx != null ? this.tsx.hashCode() : 0;
    int uhrHash = this.uhr != null ? this.uhr.hashCode() : 0;
    int wbaHash = this.wba != null ? this.wba.hashCode() : 0;
    // Seeds the sum with the first field's hash, then folds in each later field by multiplying the
    // running total by 31 and adding the next hash. With only two fields whose hashes were 3 and
    // 5, the result would be 31 * 3 + 5 = 98.
    int result = ccuHash;
    // The multiply-and-add steps overflow int freely; Java wraps the result silently, which is
    // fine for a hash. The order of these lines matters, because swapping two fields changes the
    // result.
    result = 31 * result + ccuoHash;
    result = 31 * result + cuaHash;
    result = 31 * result + cedHash;
    result = 31 * result + cpoHash;
    result = 31 * result + cpfHash;
    result = 31 * result + cvoHash;
    result = 31 * result + galHash;
    result = 31 * result + gbeHash;
    result = 31 * result + gdiHash;
    result = 31 * result + guaHash;
    result = 31 * result + gurHash;
    result = 31 * result + gspHash;
    result = 31 * result + gsaHash;
    result = 31 * result + gsrHash;
    result = 31 * result + gsxHash;
    result = 31 * result + pbaHash;
    result = 31 * result + vbchHash;
    result = 31 * result + vbfHash;
    result = 31 * result + vbaHash;
    result = 31 * result + vbmHash;
    result = 31 * result + vbxHash;
    result = 31 * result + vcuHash;
    result = 31 * result + vcnHash;
    result = 31 * result + vcaHash;
    result = 31 * result + vcxHash;
    result = 31 * result + vdiHash;
    result = 31 * result + vdtHash;
    result = 31 * result + vduHash;
    result = 31 * result + vdvHash;
    result = 31 * result + vuaHash;
    result = 31 * result + vurHash;
    result = 31 * result + vecHash;
    result = 31 * result + vecaHash;
    result = 31 * result + vedtHash;
    result = 31 * result + vfaHash;
    result = 31 * result + vfahaHash;
    result = 31 * result + vfaimHash;
    result = 31 * result + vfalaHash;
    result = 31 * result + vfalbHash;
    result = 31 * result + vfamoHash;
    result = 31 * result + vfaolHash;
    result = 31 * result + vfaotHash;
    result = 31 * result + vfasnHash;
    result = 31 * result + vlcoHash;
    result = 31 * result + vlroHash;
    result = 31 * result + vlrxHash;
    result = 31 * result + vlrnHash;
    result = 31 * result + vpoHash;
    result = 31 * result + vpnHash;
    result = 31 * result + vpaHash;
    result = 31 * result + vpxHash;
    result = 31 * result + vsmgHash;
    result = 31 * result + vsmnHash;
    result = 31 * result + vspHash;
    result = 31 * result + vsxHash;
    result = 31 * result + vsaHash;
    result = 31 * result + vsrHash;
    result = 31 * result + vsliHash;
    result = 31 * result + vteHash;
    result = 31 * result + vtnHash;
    result = 31 * result + vtxHash;
    result = 31 * result + vtebHash;
    result = 31 * result + vtebnHash;
    result = 31 * result + vtebxHash;
    result = 31 * result + vtecHash;
    result = 31 * result + vtecnHash;
    result = 31 * result + vtecxHash;
    result = 31 * result + vteiHash;
    result = 31 * result + vteinHash;
    result = 31 * result + vteixHash;
    result = 31 * result + vtemHash;
    result = 31 * result + vtemnHash;
    result = 31 * result + vtemxHash;
    result = 31 * result + vtnmHash;
    result = 31 * result + vtxmHash;
    result = 31 * result + vvoHash;
    result = 31 * result + vvnHash;
    result = 31 * result + vvxHash;
    result = 31 * result + vilHash;
    result = 31 * result + vroHash;
    result = 31 * result + vmcfHash;
    result = 31 * result + vmcsHash;
    result = 31 * result + vmnaHash;
    result = 31 * result + vmmoHash;
    result = 31 * result + vfvHash;
    result = 31 * result + vfvbHash;
    result = 31 * result + vfviHash;
    result = 31 * result + vmsnHash;
    result = 31 * result + tdiHash;
    result = 31 * result + tuaHash;
    result = 31 * result + turHash;
    result = 31 * result + tsaHash;
    result = 31 * result + tsrHash;
    result = 31 * result + tsxHash;
    result = 31 * result + uhrHash;
    // The final field is added without a further multiplication, so it has the least weight in the
    // sum.
    result = 31 * result + wbaHash;
    // The hash is recomputed on every call; nothing caches it, which costs one pass over all
    // fields each time.
    return result;
  }

  /**
   * Compares two snapshots field by field; it stays consistent with hashCode because both visit
   * exactly the same fields.
   */
  @Override
  public boolean equals(Object o) {
    // Returns early for the same reference, skipping the field walk.
    if (this == o) return true;
    // Fails for null and for any other type; since the class is final, no subclass can make this
    // test asymmetric.
    if (!(o instanceof EucWorldJsonData)) return false;
    // The cast cannot fail after the instanceof check above.
    EucWorldJsonData data = (EucWorldJsonData) o;
    // Intrinsics.areEqual is Kotlin's null-safe equality: two nulls are equal, a null and a
    // non-null are not, and otherwise the left side's equals decides. The && chain stops at the
    // first field that differs, so fields are compared in declaration order.
    return Intrinsics.areEqual(this.ccu, data.ccu) &&
        Intrinsics.areEqual(this.ccuo, data.ccuo) &&
        Intrinsics.areEqual(this.cua, data.cua) &&
        Intrinsics.areEqual(this.ced, data.ced) &&
        Intrinsics.areEqual(this.cpo, data.cpo) &&
        Intrinsics.areEqual(this.cpf, data.cpf) &&
        Intrinsics.areEqual(this.cvo, data.cvo) &&
        Intrinsics.areEqual(this.gal, data.gal) &&
        Intrinsics.areEqual(this.gbe, data.gbe) &&
        Intrinsics.areEqual(this.gdi, data.gdi) &&
        Intrinsics.areEqual(this.gua, data.gua) &&
        Intrinsics.areEqual(this.gur, data.gur) &&
        Intrinsics.areEqual(this.gsp, data.gsp) &&
        Intrinsics.areEqual(this.gsa, data.gsa) &&
        Intrinsics.areEqual(this.gsr, data.gsr) &&
        Intrinsics.areEqual(this.gsx, data.gsx) &&
        Intrinsics.areEqual(this.pba, data.pba) &&
        Intrinsics.areEqual(this.vbch, data.vbch) &&
        Intrinsics.areEqual(this.vbf, data.vbf) &&
        Intrinsics.areEqual(this.vba, data.vba) &&
        Intrinsics.areEqual(this.vbm, data.vbm) &&
        Intrinsics.areEqual(this.vbx, data.vbx) &&
        Intrinsics.areEqual(this.vcu, data.vcu) &&
        Intrinsics.areEqual(this.vcn, data.vcn) &&
        Intrinsics.areEqual(this.vca, data.vca) &&
        Intrinsics.areEqual(this.vcx, data.vcx) &&
        Intrinsics.areEqual(this.vdi, data.vdi) &&
        Intrinsics.areEqual(this.vdt, data.vdt) &&
        Intrinsics.areEqual(this.vdu, data.vdu) &&
        Intrinsics.areEqual(this.vdv, data.vdv) &&
        Intrinsics.areEqual(this.vua, data.vua) &&
        Intrinsics.areEqual(this.vur, data.vur) &&
        Intrinsics.areEqual(this.vec, data.vec) &&
        Intrinsics.areEqual(this.veca, data.veca) &&
        Intrinsics.areEqual(this.vedt, data.vedt) &&
        Intrinsics.areEqual(this.vfa, data.vfa) &&
        Intrinsics.areEqual(this.vfaha, data.vfaha) &&
        Intrinsics.areEqual(this.vfaim, data.vfaim) &&
        Intrinsics.areEqual(this.vfala, data.vfala) &&
        Intrinsics.areEqual(this.vfalb, data.vfalb) &&
        Intrinsics.areEqual(this.vfamo, data.vfamo) &&
        Intrinsics.areEqual(this.vfaol, data.vfaol) &&
        Intrinsics.areEqual(this.vfaot, data.vfaot) &&
        Intrinsics.areEqual(this.vfasn, data.vfasn) &&
        Intrinsics.areEqual(this.vlco, data.vlco) &&
        Intrinsics.areEqual(this.vlro, data.vlro) &&
        Intrinsics.areEqual(this.vlrx, data.vlrx) &&
        Intrinsics.areEqual(this.vlrn, data.vlrn) &&
        Intrinsics.areEqual(this.vpo, data.vpo) &&
        Intrinsics.areEqual(this.vpn, data.vpn) &&
        Intrinsics.areEqual(this.vpa, data.vpa) &&
        Intrinsics.areEqual(this.vpx, data.vpx) &&
        Intrinsics.areEqual(this.vsmg, data.vsmg) &&
        Intrinsics.areEqual(this.vsmn, data.vsmn) &&
        Intrinsics.areEqual(this.vsp, data.vsp) &&
        Intrinsics.areEqual(this.vsx, data.vsx) &&
        Intrinsics.areEqual(this.vsa, data.vsa) &&
        Intrinsics.areEqual(this.vsr, data.vsr) &&
        Intrinsics.areEqual(this.vsli, data.vsli) &&
        Intrinsics.areEqual(this.vte, data.vte) &&
        Intrinsics.areEqual(this.vtn, data.vtn) &&
        Intrinsics.areEqual(this.vtx, data.vtx) &&
        Intrinsics.areEqual(this.vteb, data.vteb) &&
        Intrinsics.areEqual(this.vtebn, data.vtebn) &&
        Intrinsics.areEqual(this.vtebx, data.vtebx) &&
        Intrinsics.areEqual(this.vtec, data.vtec) &&
        Intrinsics.areEqual(this.vtecn, data.vtecn) &&
        Intrinsics.areEqual(this.vtecx, data.vtecx) &&
        Intrinsics.areEqual(this.vtei, data.vtei) &&
        Intrinsics.areEqual(this.vtein, data.vtein) &&
        Intrinsics.areEqual(this.vteix, data.vteix) &&
        Intrinsics.areEqual(this.vtem, data.vtem) &&
        Intrinsics.areEqual(this.vtemn, data.vtemn) &&
        Intrinsics.areEqual(this.vtemx, data.vtemx) &&
        Intrinsics.areEqual(this.vtnm, data.vtnm) &&
        Intrinsics.areEqual(this.vtxm, data.vtxm) &&
        Intrinsics.areEqual(this.vvo, data.vvo) &&
        Intrinsics.areEqual(this.vvn, data.vvn) &&
        Intrinsics.areEqual(this.vvx, data.vvx) &&
        Intrinsics.areEqual(this.vil, data.vil) &&
        Intrinsics.areEqual(this.vro, data.vro) &&
        Intrinsics.areEqual(this.vmcf, data.vmcf) &&
        Intrinsics.areEqual(this.vmcs, data.vmcs) &&
        Intrinsics.areEqual(this.vmna, data.vmna) &&
        Intrinsics.areEqual(this.vmmo, data.vmmo) &&
        Intrinsics.areEqual(this.vfv, data.vfv) &&
        Intrinsics.areEqual(this.vfvb, data.vfvb) &&
        Intrinsics.areEqual(this.vfvi, data.vfvi) &&
        Intrinsics.areEqual(this.vmsn, data.vmsn) &&
        Intrinsics.areEqual(this.tdi, data.tdi) &&
        Intrinsics.areEqual(this.tua, data.tua) &&
        Intrinsics.areEqual(this.tur, data.tur) &&
        Intrinsics.areEqual(this.tsa, data.tsa) &&
        Intrinsics.areEqual(this.tsr, data.tsr) &&
        Intrinsics.areEqual(this.tsx, data.tsx) &&
        Intrinsics.areEqual(this.uhr, data.uhr) &&
        Intrinsics.areEqual(this.wba, data.wba);
  }

  /**
   * Generic holder for one reading as received in the JSON: the value, its title, whether it is
   * valid and a type code. Instances are immutable as long as T is an immutable type, which is
   * true for every type argument used in the outer class.
   */
  @JsonClass(generateAdapter = true)
  public static final class Item<T> {
    /**
     * Read from JSON key t; may be null when the key is absent or null.
     */
    public final String title;
    /**
     * Read from JSON key v and decoded as the type argument chosen by the outer field, for example
     * Float or String.
     */
    public final T value;
    /**
     * Read from JSON key d. As a boxed Boolean it has three states, true, false and null, so
     * testing it with a plain if throws NullPointerException when it is null;
     * Boolean.TRUE.equals(isValid) avoids that.
     */
    public final Boolean isValid;
    /**
     * Read from JSON key p; a nullable Integer, so unboxing it to int needs a null check first.
     */
    public final Integer type;

    public Item(@Json(name = "t") final String title,
                @Json(name = "v") final T value,
                @Json(name = "d") final Boolean isValid,
                @Json(name = "p") final Integer type) {

      // Stores the arguments as given without validation, so every member may be null.
      this.title = title;
      this.value = value;
      this.isValid = isValid;
      this.type = type;
    }

    /**
     * Formats all four members, printing null members as "null".
     */
    @Override
    public String toString() {
      // The value is printed through its own toString, so a Float prints as, for example, 1.5 and
      // a String prints without quotes.
      return "Item(title=" + this.title + ", value=" + this.value + ", isValid=" + this.isValid + ", type=" + this.type + ")";
    }

    /**
     * Uses the same 31-based scheme as the outer class, with 0 for each null member, so that equal
     * Items always hash the same.
     */
    @Override
    public int hashCode() {
      int titleHash = this.title != null ? this.title.hashCode() : 0;
      int valueHash = this.value != null ? this.value.hashCode() : 0;
      int isValidHash = this.isValid != null ? this.isValid.hashCode() : 0;
      int typeHash = this.type != null ? this.type.hashCode() : 0;
      // Expands to ((31 * title + value) * 31 + isValid) * 31 + type. Worked example: with title
      // hash 1, value hash 2 and both isValid and type null, it gives 31 * 33 = 1023, then 31 *
      // 1023 = 31713.
      return 31 * ( 31 * ( 31 * titleHash + valueHash) + isValidHash) + typeHash;
    }

    /**
     * Two Items are equal only when all four members match under null-safe equality.
     */
    @Override
    public boolean equals(Object o) {
      // Returns early for the same reference.
      if (this == o) return true;
      // The check uses the raw Item type, because the type argument is erased at run time; an
      // Item<Float> and an Item<Double> pass this test and are then told apart only by their
      // values' equals.
      if (!(o instanceof Item)) return false;
      // Raw cast, allowed after the instanceof check; it gives up generic type checking, but only
      // equals is called on the members.
      Item item = (Item) o;
      // Compares title, value, isValid and type in that order, stopping at the first mismatch. For
      // example, Item("a", 1.0f, true, 1) and Item("a", 1.0, true, 1) differ because Float.equals
      // returns false for a Double.
      return Intrinsics.areEqual(this.title, item.title) &&
          Intrinsics.areEqual(this.value, item.value) &&
          Intrinsics.areEqual(this.isValid, item.isValid) &&
          Intrinsics.areEqual(this.type, item.type);
    }

    /**
     * Builds a new Item from all four arguments. It reads none of this instance's fields, so a
     * caller who wants to change only one member must pass the current values of the other three.
     */
    public final Item<T> copy(@Json(name = "t") String title,
                              @Json(name = "v") T t,
                              @Json(name = "d") Boolean isValid,
                              @Json(name = "p") Integer type) {
      // The diamond infers T from the declared return type, so the value argument must already be
      // of this Item's type T.
      return new Item<>(title, t, isValid, type);
    }
  } // Item
}
