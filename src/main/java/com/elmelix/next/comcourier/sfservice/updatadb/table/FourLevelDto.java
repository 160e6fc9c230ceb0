/*
 * Plain data record for one four-level address entry: public mutable fields, with id defaulting to
 * 0, and a toString that lists every field for logging.
 */
package com.elmelix.next.comcourier.sfservice.updatadb.table;

public class FourLevelDto
{
    public int id = 0;
    public String deptCode;
    public    String dispatch;
    public    String name;
    public    String type;
    public    String cityCode;
    public    String pickUp;
    public    String parent;

    @Override
    public String toString()
    {
        return "DispositionMsgDto{" + ", id=" + id + ", deptCode='" + deptCode + '\'' +
                ", dispatch='" + dispatch+ '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", pickUp='" + pickUp + '\'' +
                ", parent='" + parent + '\'' +

                '}';
    }
}
