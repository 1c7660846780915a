/*
 * Sustituto de jcMousePanel.jcMousePanel_2, componente externo (biblioteca
 * jcMousePanel) que ningun registro publica: un panel que pinta su imagen de
 * fondo (propiedad icon) estirada al tamaño del panel, debajo de sus componentes.
 */
package jcMousePanel;

import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class jcMousePanel_2 extends JPanel {

    private Icon icon;

    public jcMousePanel_2() {
        setOpaque(true);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (icon instanceof ImageIcon) {
            g.drawImage(((ImageIcon) icon).getImage(), 0, 0, getWidth(), getHeight(), this);
        } else if (icon != null) {
            icon.paintIcon(this, g, 0, 0);
        }
    }
}
