package tec.smart.ad;

/** 资源ID */
public final class R$interpolator {
}
